/*
 * Shows installed-app style icons with a label.
 */
package tai.mengzhu.circle.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

import java.util.List;

import tai.mengzhu.circle.entity.IconModel;

public class IconsAdapter extends BaseQuickAdapter<IconModel, BaseViewHolder> {

    public IconsAdapter(List<IconModel> dataList) {
        super(R.layout.item_icons, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconModel item) {
        // Falls back to the ic_qs mipmap when the model has no bitmap.
        if (item.getIcon() != null) {
            helper.setImageBitmap(R.id.iv_item, item.getIcon());
        } else {
            helper.setImageResource(R.id.iv_item, R.mipmap.ic_qs);
        }
        Log.i("IconsAdapter", "convert: " + item.getName());
        // Uses the title when it is non-empty. If the title is null or empty, the name is shown
        // instead.
        helper.setText(R.id.tv_item, TextUtils.isEmpty(item.getTitle()) ? item.getName() : item.getTitle());
    }

}
