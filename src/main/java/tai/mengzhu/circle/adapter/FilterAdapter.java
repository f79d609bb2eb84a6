package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;
import com.zero.magicshow.a.b.a;
import com.zero.magicshow.b.b.c.b_2;

import java.util.Arrays;

/**
 * Filter strip whose first entry starts highlighted. The list comes from Arrays.asList, which is
 * fixed-size, so adding or removing rows throws UnsupportedOperationException.
 */
public class FilterAdapter extends BaseCheckPositionAdapter<b_2, BaseViewHolder> {

    public FilterAdapter() {
        super(R.layout.item_filter, Arrays.asList(a.a));
        checkPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, b_2 item) {
        helper.setImageResource(R.id.iv_item, com.zero.magicshow.a.b.b_2.c(item));
        helper.setText(R.id.tv_item, com.zero.magicshow.a.b.b_2.b(item));
        // The background is set on every bind because holders are recycled.
        helper.setBackgroundResource(R.id.fl_item, getItemPosition(item) == checkPosition ? R.mipmap.ic_filter_item_bg1 : R.mipmap.ic_filter_item_bg);
    }

}
