/*
 * Assigns MmszActivity's view fields from the given root by id. Each lookup checks that the view
 * exists and casts it to the field type. The quoted string names the field in the failure message.
 * Both btn and add_btn send clicks to onClick through listeners that drop clicks coming too fast
 * after a previous one. unbind is empty.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MmszActivity_ViewBinding implements Unbinder {
    @UiThread
    public MmszActivity_ViewBinding(MmszActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.edt1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'edt1'", EditText.class);
        target.edt2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'edt2'", EditText.class);
        target.edt3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'edt3'", EditText.class);
        target.edt4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'edt4'", EditText.class);
        target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'mViewSwitcher'", ViewSwitcher.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // The clicked view is passed on, and onClick compares its id with R.id.btn to choose
        // between the PIN path and opening PswRecord.
        Utils.findRequiredView(source, R.id.btn, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
