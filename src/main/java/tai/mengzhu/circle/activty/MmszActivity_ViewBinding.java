package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the title, the four PIN boxes, the switcher and the record list by id. R.id.btn and
 * R.id.add_btn both call onClick(View), which tells them apart by view id, so the clicked view
 * must be passed through.
 */
public class MmszActivity_ViewBinding implements Unbinder {
    @UiThread
    public MmszActivity_ViewBinding(MmszActivity target, View source) {
        target.topbar = c_2.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.title = c_2.c(source, R.id.title, "field 'title'", TextView.class);
        target.edt1 = c_2.c(source, R.id.tv1, "field 'edt1'", EditText.class);
        target.edt2 = c_2.c(source, R.id.tv2, "field 'edt2'", EditText.class);
        target.edt3 = c_2.c(source, R.id.tv3, "field 'edt3'", EditText.class);
        target.edt4 = c_2.c(source, R.id.tv4, "field 'edt4'", EditText.class);
        target.mViewSwitcher = c_2.c(source, R.id.viewSwitcher, "field 'mViewSwitcher'", ViewSwitcher.class);
        target.rv = c_2.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
        c_2.b(source, R.id.btn, "method 'onClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        c_2.b(source, R.id.add_btn, "method 'onClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
    }
}
