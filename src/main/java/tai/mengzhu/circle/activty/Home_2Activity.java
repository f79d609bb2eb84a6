/*
 * Lists IconModel rows from LitePal in a three-column grid, newest first, and opens the app behind
 * a tapped cell. The grid starts empty and is filled in onResume. The list is therefore read again
 * each time the screen returns to the front, including after coming back from TuBiaoActivity,
 * which the add button opens. A tapped item's package is checked with PackageManager. If it is
 * installed, its launch intent is started; if not, a long toast is shown.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.IconsAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.IconModel;
import tai.mengzhu.circle.util.DimenUtil;

public class Home_2Activity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    private IconsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_2_ui;
    }

    @Override
    protected void init() {

        topBar.setTitle("隐藏应用");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        initRecyclerView();

    }

    private void initRecyclerView() {
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        rv1.addItemDecoration(new GridSpaceItemDecoration(3, DimenUtil.dp2px(context, 9), DimenUtil.dp2px(context, 9.5f)));
        // The adapter starts with no data; loadApps fills it from onResume.
        adapter = new IconsAdapter(null);
        adapter.setOnItemClickListener(this::onAppItemClick);
        rv1.setAdapter(adapter);
    }

    private boolean isAppInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws matters.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAppItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener hands over a raw adapter, so the item must be cast to IconModel.
        IconModel item = (IconModel) adapter.getItem(position);
        if (isAppInstalled(item.getPackage())) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(item.getPackage());
            // getLaunchIntentForPackage returns null for a package with no launchable activity;
            // then the tap does nothing.
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            Toast.makeText(activity, "您未安装该应用", Toast.LENGTH_LONG).show();
        }
    }

    private void loadApps() {
        List<IconModel> list = LitePal.order("id desc").find(IconModel.class);
        adapter.setList(list);
    }

    @OnClick(R.id.add)
    public void onClick(View view) {
        Intent it = new Intent(context, TuBiaoActivity.class);
        startActivity(it);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up rows saved while another screen was in front.
        loadApps();
    }
}
