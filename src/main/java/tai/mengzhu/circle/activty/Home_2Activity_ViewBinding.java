package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * This binds the views and wires the "add" id to onClick. These ids must exist in the
 * inflated layout, or the lookup fails.
 */
public class Home_2Activity_ViewBinding implements Unbinder {
    @UiThread
    public Home_2Activity_ViewBinding(final Home_2Activity target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv1 = Utils.findRequiredViewAsType(view, R.id.rv1, "field 'rv1'", RecyclerView.class);
        View add = Utils.findRequiredView(view, R.id.add, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so one double tap cannot open
        // TuBiaoActivity twice.
        add.setOnClickListener(new DebouncingOnClickListener() {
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
