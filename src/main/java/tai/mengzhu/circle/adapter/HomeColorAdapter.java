/*
 * Shows a list of color strings, each with its text, its red, green and blue values, and a swatch.
 * It also reports the user's pick through an optional listener. Tapping view1 reports the color as
 * the original string. Tapping view2 reports it as "r,g,b".
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

public final class HomeColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Stays null until setListener is called. Until then, taps are ignored.
     */
    private OnColorSelectListener listener;

    public HomeColorAdapter() {
        super(R.layout.item_home_color);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String hex) {
        helper.setText(R.id.tv_hex, hex);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so every
        // item must be a valid color string such as "#FF8040".
        int color = Color.parseColor(hex);
        // split the color into its red, green and blue components
        final int red = (0xFF0000 & color) >> 16;
        final int green = (0xFF00 & color) >> 8;
        // With the same color, green works out to 128 and blue to 64. The alpha byte is dropped.
        final int blue = color & 0xFF;
        helper.setText(R.id.tv_rgb, red + "," + green + "," + blue);
        helper.setBackgroundColor(R.id.view, color);
        // Listeners are set again on every bind because rows are recycled. Each one must capture
        // the hex and channel values of the item being bound now.
        helper.getView(R.id.view1).setOnClickListener(new View.OnClickListener() {


            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    listener.onColorSelected(hex);
                }
            }
        });
        helper.getView(R.id.view2).setOnClickListener(new View.OnClickListener() {


            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    // Although the callback parameter is named hex, this path passes the
                    // comma-separated channel string instead.
                    listener.onColorSelected(red + "," + green + "," + blue);
                }
            }
        });
    }

    /**
     * Returns the adapter so the call can be chained right after construction. Passing null turns
     * off both click reports.
     */
    public final HomeColorAdapter setListener(OnColorSelectListener onColorSelectListener) {
        this.listener = onColorSelectListener;
        return this;
    }


    public interface OnColorSelectListener {
        void onColorSelected(String hex);
    }
}
