/*
 * Fills Home_1Activity's topBar and rv2 fields from the inflated view by id and type, and sends
 * clicks on the view with id replace to its onClick. Each lookup is required, so a layout lacking
 * any of these ids fails while binding.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Home_1Activity_ViewBinding implements Unbinder {
    @UiThread
    public Home_1Activity_ViewBinding(final Home_1Activity target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv2 = Utils.findRequiredViewAsType(view, R.id.rv2, "field 'rv2'", RecyclerView.class);
        View replace = Utils.findRequiredView(view, R.id.replace, "method 'onClick'");
        // A debouncing listener drops rapid repeat taps, so one quick double tap opens the picker
        // only once.
        replace.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
