/*
 * Shows the picked image, then lists the launchable apps from TuBiaoActivity.loadApps in a
 * four-column grid. Tapping an app builds an intent that opens that app's launcher activity. It
 * then asks the launcher to pin a shortcut that uses the picked image as its icon and the app's
 * label as its text. path is read once in init and shared with pinShortcut.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.IconsAdapter;
import tai.mengzhu.circle.entity.IconModel;

/**
 * Replaces an app's icon: the picked image (extra "item") becomes the icon of a home-screen
 * shortcut that opens the app tapped below, under that app's name.
 */
public class ThActivity extends AdActivity {
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_th;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("替换图标");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Expected to be a local file path, because pinShortcut decodes it with
        // BitmapFactory.decodeFile.
        path = getIntent().getStringExtra("item");
        Glide.with(this).load(path).into((ImageView) findViewById(R.id.img));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        IconsAdapter adapter = new IconsAdapter(TuBiaoActivity.loadApps(mContext));
        adapter.setOnItemClickListener((a, view, position) -> pinShortcut(adapter.getItem(position)));
        rv.setAdapter(adapter);
    }

    private void pinShortcut(IconModel app) {
        // ACTION_MAIN with CATEGORY_LAUNCHER and an explicit component opens the app the same way
        // its own launcher icon does.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackage(), app.getName());
        // The id joins the package name with the current time. Tapping the same app twice
        // therefore requests two separate shortcuts instead of updating one.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(mContext, app.getPackage() + System.currentTimeMillis())
                .setIcon(IconCompat.createWithBitmap(BitmapFactory.decodeFile(path)))
                .setShortLabel(app.getTitle())
                .setIntent(launch)
                .build();
        // The returned boolean is not checked, and the launcher may still ask the user to confirm,
        // so the toast below appears either way.
        ShortcutManagerCompat.requestPinShortcut(mContext, shortcut, null);
        Toast.makeText(mContext, "已添加到桌面", Toast.LENGTH_SHORT).show();
    }
}
