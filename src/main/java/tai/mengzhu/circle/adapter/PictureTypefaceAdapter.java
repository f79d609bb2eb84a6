/*
 * Shows typefaces as sample text, and a border marks the checked one. The caller supplies the data
 * later and can read the choice back through getCheckedTypeface.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class PictureTypefaceAdapter extends BaseCheckPositionAdapter<Typeface, BaseViewHolder> {

    public PictureTypefaceAdapter() {
        super(R.layout.item_picture_typeface);
        checkPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Typeface item) {
        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setTypeface(item);
        QMUIFrameLayout qfl_item = helper.getView(R.id.qfl_item);
        // Rounds the card corners by 1dp.
        qfl_item.setRadius(QMUIDisplayHelper.dp2px(getContext(), 1));
        int borderWidth;
        if (getItemPosition(item) == checkPosition) {
            // The border color is set only on the checked row. Unchecked rows get width 0, so
            // their color has no effect.
            qfl_item.setBorderColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            borderWidth = QMUIDisplayHelper.dp2px(getContext(), 1);
        } else {
            borderWidth = 0;
        }
        qfl_item.setBorderWidth(borderWidth);
    }

    public Typeface getCheckedTypeface() {
        // Looks up the current checkPosition directly. If the data is empty or the position is out
        // of range, the list access throws instead of returning null.
        return getItem(checkPosition);
    }

}
