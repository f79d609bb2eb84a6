/*
 * Shows a list of colors as tinted icons, with an overlay marking the checked one. No data is
 * given at construction, so the caller must supply the colors later.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

public class PictureColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public PictureColorAdapter() {
        super(R.layout.item_picture_color);
        // The second item, at position 1, starts out checked. If the data holds fewer than two
        // colors, no row shows the mark.
        checkPosition = 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The Integer is applied as a color filter on the icon image.
        helper.<ImageView>getView(R.id.iv_item).setColorFilter(item);
        helper.setVisible(R.id.qiv2_item, getItemPosition(item) == checkPosition);
    }

}
