/*
 * Lists every magic-filter preset as a card with a thumbnail and a colored name bar. The checked
 * card also shows a tinted overlay and a marker image.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zero.magicshow.core.filter.FilterTypeHelper;
import com.zero.magicshow.core.filter.MagicFilterType;

import java.util.Arrays;

public class PictureFilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public PictureFilterAdapter() {
        super(R.layout.item_picture_filter, Arrays.asList(FilterTypeHelper.TYPES));
        checkPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        QMUIFrameLayout qfl_item = helper.getView(R.id.qfl_item);
        // Rounds the card corners by 2dp.
        qfl_item.setRadius(QMUIDisplayHelper.dp2px(getContext(), 2));
        helper.setImageResource(R.id.iv_item1, FilterTypeHelper.getThumb(item));
        // FilterTypeHelper.getColor returns a color resource id, which ContextCompat resolves to
        // an ARGB value for the current context.
        int color = ContextCompat.getColor(getContext(), FilterTypeHelper.getColor(item));
        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setText(FilterTypeHelper.getName(item));
        tv_item.setBackgroundColor(color);
        View v_item = helper.getView(R.id.v_item);
        // The name bar and the overlay share that filter's color, so the checked overlay matches
        // the label.
        v_item.setBackgroundColor(color);
        ImageView iv_item2 = helper.getView(R.id.iv_item2);
        // Unchecked rows use GONE, which takes the overlay and the marker out of the layout
        // entirely instead of just hiding them.
        int visibility = getItemPosition(item) == checkPosition ? View.VISIBLE : View.GONE;
        v_item.setVisibility(visibility);
        iv_item2.setVisibility(visibility);
    }

}
