package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

import tai.mengzhu.circle.entity.BjModel;

/**
 * Binds one BjModel per row into the bj_item layout, showing its title and content.
 */
public class BjAdapter extends BaseQuickAdapter<BjModel, BaseViewHolder> {

    public BjAdapter() {
        super(R.layout.bj_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BjModel item) {

        // The title view is looked up by R.id.title, so bj_item must contain a view
        // with that id.
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.content, item.content);

    }
}
