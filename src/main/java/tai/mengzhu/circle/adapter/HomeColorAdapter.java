package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

/**
 * Color list row that shows each hex string with its RGB triple and offers both forms to one
 * listener.
 */
public final class HomeColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnColorSelectListener listener;

    public HomeColorAdapter() {
        super(R.layout.item_home_color);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final String str) {
        baseViewHolder.setText(R.id.tv_hex, str);
        // Throws IllegalArgumentException for strings Color.parseColor cannot read.
        int parseColor = Color.parseColor(str);
        // split the color into its red, green and blue components
        final int red = (16711680 & parseColor) >> 16;
        // Alpha is masked off. For example, "#FF8000" gives red 255, green 128, blue 0, shown as
        // "255,128,0".
        final int green = (65280 & parseColor) >> 8;
        final int blue = parseColor & 255;
        baseViewHolder.setText(R.id.tv_rgb, red + "," + green + "," + blue);
        baseViewHolder.setBackgroundColor(R.id.view, Color.parseColor(str));
        baseViewHolder.getView(R.id.view1).setOnClickListener(new View.OnClickListener() {


            @Override
            public final void onClick(View view) {
                // The listener is read at click time, so a listener set after binding still
                // receives clicks.
                HomeColorAdapter.OnColorSelectListener listener = HomeColorAdapter.this.listener;
                if (listener != null) {
                    listener.onColorSelected(str);
                }
            }
        });
        baseViewHolder.getView(R.id.view2).setOnClickListener(new View.OnClickListener() {


            @Override
            public final void onClick(View view) {
                HomeColorAdapter.OnColorSelectListener listener = HomeColorAdapter.this.listener;
                if (listener != null) {
                    // This click sends the "r,g,b" text through the same callback that view1 uses
                    // for the hex string.
                    listener.onColorSelected(red + "," + green + "," + blue);
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public final HomeColorAdapter setListener(OnColorSelectListener onColorSelectListener) {
        this.listener = onColorSelectListener;
        return this;
    }


    public interface OnColorSelectListener {
        void onColorSelected(String hex);
    }
}
