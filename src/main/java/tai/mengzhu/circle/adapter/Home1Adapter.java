/*
 * Shows a list of drawable resource ids as images, using a layout chosen by the caller.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

import java.util.List;

public class Home1Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * The layout passed in must contain a view with id R.id.iv, because convert looks that view
     * up.
     */
    public Home1Adapter(Integer layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Each Integer item is used as a drawable resource id.
        helper.setImageResource(R.id.iv, item);
    }
}
