/*
 * Shows the pictures layered onto the image being edited. It can drop the row tied to a given
 * sticker when that sticker is removed.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

import tai.mengzhu.circle.entity.PictureOverlingModel;

public class PictureOverlingAdapter extends BaseQuickAdapter<PictureOverlingModel, BaseViewHolder> {

    public PictureOverlingAdapter() {
        super(R.layout.item_picture_overlying);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureOverlingModel item) {
        ImageView iv_item = helper.getView(R.id.iv_item);
        // Glide loads whatever getPicture returns into the row's image view.
        Glide.with(getContext()).load(item.getPicture()).into(iv_item);
    }

    /**
     * Rows are matched by reference identity with ==, not equals. If nothing matches, the data is
     * left unchanged.
     */
    public void removeSticker(com.zero.magicshow.stickers.DrawableSticker sticker) {
        for (PictureOverlingModel item : getData()) {
            if (item.getSticker() == sticker) {
                remove(item);
                // Stopping after the first removal matters. Going on with the for-each after the
                // list has shrunk would throw ConcurrentModificationException.
                break;
            }
        }
    }

}
