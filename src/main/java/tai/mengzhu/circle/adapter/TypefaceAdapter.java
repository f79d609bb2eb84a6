/*
 * Shows typefaces as sample text. The checked row uses the selected background and the others use
 * the normal one.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

public class TypefaceAdapter extends BaseCheckPositionAdapter<Typeface, BaseViewHolder> {

    public TypefaceAdapter() {
        super(R.layout.item_typeface);
        // The first typeface starts out checked.
        checkPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Typeface item) {
        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setTypeface(item);
        // Each row compares its own position with checkPosition to pick between
        // ic_txt_typeface_sel and ic_txt_typeface_nor.
        tv_item.setBackgroundResource(getItemPosition(item) == checkPosition ? R.mipmap.ic_txt_typeface_sel : R.mipmap.ic_txt_typeface_nor);
    }

}
