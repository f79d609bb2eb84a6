/*
 * Paints each ColorModel's mColor as the background of its cell in item_piexl.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

import tai.mengzhu.circle.entity.ColorModel;

public class PixelAdapter extends BaseQuickAdapter<ColorModel, BaseViewHolder> {

    public PixelAdapter() {
        super(R.layout.item_piexl);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ColorModel item) {
        // mColor is used as a packed ARGB int, not a resource id.
        helper.setBackgroundColor(R.id.iv, item.mColor);
    }
}
