/*
 * Shows the magic-filter presets as a horizontal pick list in which one entry is marked checked.
 * Each row shows the filter's thumbnail and name, and the checked row gets a different background.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;
import com.zero.magicshow.core.filter.FilterTypeHelper;
import com.zero.magicshow.core.filter.MagicFilterType;

import java.util.Arrays;

public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter() {
        // The data is every entry of FilterTypeHelper.TYPES, wrapped by Arrays.asList. That list
        // has a fixed size, so adding or removing rows through the adapter would throw
        // UnsupportedOperationException.
        super(R.layout.item_filter, Arrays.asList(FilterTypeHelper.TYPES));
        // The first filter, at position 0, starts out checked.
        checkPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.iv_item, FilterTypeHelper.getThumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.getName(item));
        // The row's own position is compared with checkPosition, so only the checked row gets
        // ic_filter_item_bg1.
        helper.setBackgroundResource(R.id.fl_item, getItemPosition(item) == checkPosition ? R.mipmap.ic_filter_item_bg1 : R.mipmap.ic_filter_item_bg);
    }

}
