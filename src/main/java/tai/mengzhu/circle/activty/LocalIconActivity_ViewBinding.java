package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the top bar and grid fields. Clicks on R.id.btn go to onClick(), which launches the image
 * picker.
 */
public class LocalIconActivity_ViewBinding implements Unbinder {
    @UiThread
    public LocalIconActivity_ViewBinding(LocalIconActivity target, View source) {
        target.topbar = c_2.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = c_2.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
        c_2.b(source, R.id.btn, "method 'onClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick();
            }
        });
    }
}
