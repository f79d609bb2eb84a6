/*
 * Shows each card's image through Glide, with three color bars underneath taken from the card's
 * color list.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

import tai.mengzhu.circle.entity.CardModel;

public class Tab3Adapter2 extends BaseQuickAdapter<CardModel, BaseViewHolder> {

    public Tab3Adapter2() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CardModel item) {
        Glide.with(getContext()).load(item.img).into((ImageView) helper.findView(R.id.img));
        // mList must hold at least three parseable color strings. A shorter list throws
        // IndexOutOfBoundsException, and a malformed string makes Color.parseColor throw
        // IllegalArgumentException.
        helper.setBackgroundColor(R.id.bg1, Color.parseColor(item.mList.get(0)));
        helper.setBackgroundColor(R.id.bg2, Color.parseColor(item.mList.get(1)));
        helper.setBackgroundColor(R.id.bg3, Color.parseColor(item.mList.get(2)));
    }
}
