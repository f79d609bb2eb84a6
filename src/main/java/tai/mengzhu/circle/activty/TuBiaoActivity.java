/*
 * Lets the user choose one installed app. loadApps queries every activity that answers the
 * launcher intent and turns each into an IconModel with a rendered icon bitmap, and a four-column
 * grid shows them. A tap stores that entry through LitePal and closes the screen. loadApps is
 * package-visible so ThActivity builds the same list.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.IconsAdapter;
import tai.mengzhu.circle.entity.IconModel;

/**
 * Lists the installed launchable apps; a tap saves that app to the hidden list and closes.
 */
public class TuBiaoActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tubiao;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("选择应用");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        IconsAdapter adapter = new IconsAdapter(loadApps(mContext));
        adapter.setOnItemClickListener((a, view, position) -> {
            // Each loadApps call builds new unsaved models, so save() inserts a row, and choosing
            // the same app on a later visit adds another.
            adapter.getItem(position).save();
            finish();
        });
        rv.setAdapter(adapter);
    }

    // 读取已安装的可启动应用
    static List<IconModel> loadApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<IconModel> apps = new ArrayList<>();
        // Flag 0 requests no extra filtering. Results come one per launcher activity, so an app
        // with two launcher activities appears twice.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            Drawable icon = info.loadIcon(pm);
            // The bitmap is square, sized by the intrinsic width with a floor of 48 px, so a
            // non-square icon is scaled into the square. For example, a 192 px wide icon gives
            // 192x192, while a drawable reporting -1 gives 48x48.
            int size = Math.max(icon.getIntrinsicWidth(), 48);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // draw paints into the drawable's bounds, so they are set to cover the whole bitmap
            // first.
            icon.setBounds(0, 0, size, size);
            icon.draw(new Canvas(bitmap));
            apps.add(new IconModel(info.activityInfo.packageName, info.activityInfo.name,
                    info.loadLabel(pm).toString(), bitmap));
        }
        return apps;
    }
}
