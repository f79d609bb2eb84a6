/*
 * Lists the graffiti brush colors from ColorUtils.getColorList. Each color is painted as a swatch,
 * and an overlay marks the checked one.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

import tai.mengzhu.circle.util.ColorUtils;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, ColorUtils.getColorList());
        // The first color in the list starts out checked.
        checkPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.v_item, item);
        // The overlay is visible only when this color's position equals checkPosition.
        helper.setVisible(R.id.qiv2_item, getItemPosition(item) == checkPosition);
    }

}
