/*
 * Connects LocalIconActivity's topbar and rv fields to the views with those ids under the given
 * root. Each lookup requires the view to exist and casts it to the field type. The btn view calls
 * onClick through a listener that ignores clicks coming too fast. unbind does nothing, so the
 * fields stay set.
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

public class LocalIconActivity_ViewBinding implements Unbinder {
    @UiThread
    public LocalIconActivity_ViewBinding(LocalIconActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        Utils.findRequiredView(source, R.id.btn, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
