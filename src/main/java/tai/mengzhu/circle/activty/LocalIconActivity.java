/*
 * Shows the ".p" files in the app's local icon directory as a four-column grid and lets the user
 * add images to it. At start, if storage write permission is already granted, a background thread
 * lists the directory. A pick result takes a longer path on another thread: each chosen image is
 * copied into the directory with a ".p" suffix, a file with the same name is deleted from the
 * image directory, and the directory is listed again. Both threads refill the shared imgPaths
 * under its lock. They then give the adapter a fresh copy on the UI thread.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.common.permission.PermissionChecker;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.data.MediaPickerResult;
import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.HomeAdapter3;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.util.DimenUtil;

public class LocalIconActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The listing thread, the pick thread and the UI thread all use this list. Every access in
     * this class happens inside synchronized(imgPaths).
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    private HomeAdapter3 adapter;
    /**
     * The pick thread sets this to the local icon directory before copying. The relisting after
     * the copies reads it again.
     */
    private String dir;
    /**
     * Registered in init, and onClick launches it, so init must run before any click.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loacl_icon;
    }

    @Override
    protected void init() {
        topbar.setTitle("我的本地库").setTextColor(Color.BLACK);
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The decoration uses the same span count of 4 as the layout manager. Its two spacing
        // values are converted from dp to pixels.
        rv.addItemDecoration(new GridSpaceItemDecoration(4, DimenUtil.dp2px(mContext, 5.5f), DimenUtil.dp2px(mContext, 5.3f)));
        adapter = new HomeAdapter3();
        adapter.setOnItemClickListener(this::onItemClick);
        // The empty view shows while the adapter has no items. That covers the time before the
        // first listing arrives and a directory with no ".p" files.
        adapter.setEmptyView(R.layout.empty_ui);
        rv.setAdapter(adapter);
        // Without the grant nothing is listed at start, and the grid stays empty until a
        // successful pick relists the directory.
        if (PermissionChecker.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            initPath();
        }
        pickLauncher = registerForActivityResult(new MediaPickerContract(), this::onPickResult);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * position indexes the adapter's current list, whose items are full file paths.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImgDetailActivity.start(mContext, this.adapter.getItem(position));
    }

    // 在子线程中读取本地库目录下的 .p 文件并刷新列表
    private void initPath() {
        new Thread(() -> {
            String iconDir = App.getInstance().getLocalIconDir();
            // The listing and a pick's relisting share imgPaths, so each fill and copy holds its lock.
            synchronized (imgPaths) {
                imgPaths.clear();
                // Only names ending in ".p" are kept, and each becomes a full path: "a.png.p" in
                // directory D becomes "D/a.png.p".
                for (String name : new File(iconDir).list()) {
                    if (name.endsWith(".p")) {
                        imgPaths.add(iconDir + "/" + name);
                    }
                }
            }
            // The adapter is changed only on the UI thread. It receives a copy taken under the
            // lock, so a later refill of imgPaths does not touch the list it holds.
            mActivity.runOnUiThread(() -> {
                hideLoading();
                ArrayList<String> list = new ArrayList<>();
                synchronized (imgPaths) {
                    list.addAll(imgPaths);
                }
                adapter.setList(list);
            });
        }).start();
    }

    @OnClick
    public void onClick() {
        MediaPickerParameter selector = new MediaPickerParameter();
        // The picker is limited to images, from 1 to 10 per launch.
        selector.image();
        selector.min(1);
        selector.max(10);
        pickLauncher.launch(selector);
    }

    private void onPickResult(MediaPickerResult result) {
        // A cancelled or failed pick returns before any loading is shown, so nothing is copied.
        if (!result.isSuccess()) {
            return;
        }
        showLoading("正在添加");
        new Thread(() -> {
            List<MediaModel> files = result.getResultData();
            dir = App.getInstance().getLocalIconDir();
            for (MediaModel media : files) {
                // The picked name gets ".p" appended, so "cat.png" is stored as "cat.png.p" and
                // passes the listing filter. The scanner is notified about the source path only
                // when the copy reports success.
                if (com.quexin.pickmedialib.FileUtils.copyFile(media.getPath(), dir + "/" + media.getName() + ".p")) {
                    com.quexin.pickmedialib.utils.MediaUtils.notifyMediaScanner(mContext, media.getPath());
                }
                // Only the file in the image directory with exactly the picked name is deleted.
                List<String> oldPaths = com.quexin.pickmedialib.FileUtils.listFilePaths(App.getInstance().getImgDir());
                // The image directory is listed again for each picked file, so a deletion made for
                // an earlier file is already reflected.
                for (String oldPath : oldPaths) {
                    if (new File(oldPath).getName().equals(media.getName())) {
                        com.quexin.pickmedialib.FileUtils.deleteFile(oldPath);
                        // The media scanner is also told about each deleted path.
                        com.quexin.pickmedialib.utils.MediaUtils.notifyMediaScanner(mContext, oldPath);
                        Log.i("LocalIconActivity", "onPickResult: " + media.getName() + "path:" + oldPath);
                    }
                }
            }
            // Repeats initPath's listing for dir, which replaces the whole list rather than
            // appending the new files.
            synchronized (imgPaths) {
                imgPaths.clear();
                for (String name : new File(dir).list()) {
                    if (name.endsWith(".p")) {
                        imgPaths.add(dir + "/" + name);
                    }
                }
            }
            mActivity.runOnUiThread(() -> {
                hideLoading();
                ArrayList<String> list = new ArrayList<>();
                synchronized (imgPaths) {
                    list.addAll(imgPaths);
                }
                adapter.setList(list);
            });
        }).start();
    }

}
