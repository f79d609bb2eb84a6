/*
 * Fills PenDrawActivity's six view fields from the given root by id: the top bar, the drawing
 * view, both ColorPickerViews, the size seek bar and its label. Each lookup requires the view to
 * exist and casts it to the field's type. The quoted string names the field in the failure
 * message. No clicks are bound here because the activity sets its own listeners in init, and
 * unbind leaves the fields in place.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.view.ColorPickerView;
import tai.mengzhu.circle.view.writingpen.NewDrawPenView;

public class PenDrawActivity_ViewBinding implements Unbinder {
    @UiThread
    public PenDrawActivity_ViewBinding(PenDrawActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.draw_pen_view = Utils.findRequiredViewAsType(source, R.id.draw_pen_view, "field 'draw_pen_view'", NewDrawPenView.class);
        target.color_picker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'color_picker'", ColorPickerView.class);
        target.color_list = Utils.findRequiredViewAsType(source, R.id.color_list, "field 'color_list'", ColorPickerView.class);
        target.sb_size = Utils.findRequiredViewAsType(source, R.id.sb_size, "field 'sb_size'", SeekBar.class);
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
