/*
 * Assigns MoreSeKaActivity's topBar and rv from views found by id under the given root. Each
 * lookup checks that the view exists and casts it to the field type. No click listeners are set,
 * and unbind does nothing.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MoreSeKaActivity_ViewBinding implements Unbinder {
    @UiThread
    public MoreSeKaActivity_ViewBinding(MoreSeKaActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
