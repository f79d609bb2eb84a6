/*
 * Loads each ImgModel's path into the img view of item2_home through Glide.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

import tai.mengzhu.circle.entity.ImgModel;

public class HomeAdapter2 extends BaseQuickAdapter<ImgModel, BaseViewHolder> {

    public HomeAdapter2() {
        super(R.layout.item2_home);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImgModel item) {
        // Glide scopes the request to the adapter's context. A recycled row's new request replaces
        // the one its view had before.
        Glide.with(getContext()).load(item.path).into((ImageView) helper.findView(R.id.img));
    }
}
