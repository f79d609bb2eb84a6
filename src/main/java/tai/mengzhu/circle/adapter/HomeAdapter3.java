/*
 * Loads each String item through Glide into the img view of item3_home.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

public class HomeAdapter3 extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeAdapter3() {
        super(R.layout.item3_home);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The string is passed to Glide unchanged as the load model, so it can be any source Glide
        // accepts, such as a URL or a file path.
        Glide.with(getContext()).load(item).into((ImageView) helper.findView(R.id.img));
    }
}
