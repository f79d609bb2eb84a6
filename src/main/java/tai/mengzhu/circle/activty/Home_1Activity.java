/*
 * Shows image records stored with LitePal in a two-column grid, newest first, and lets the user
 * add more through a media picker. init sets the top bar, registers the picker launcher and builds
 * the grid. It loads the saved records only when write-storage permission is already granted. The
 * click bound to onClick opens the picker for 1 to 10 images. Each returned path is saved as an
 * ImgModel row, and the whole list is then read back from the database. Tapping a grid cell starts
 * ThActivity with that cell's path in the "item" extra.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.Intent;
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
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.data.MediaPickerResult;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.HomeAdapter2;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.ImgModel;
import tai.mengzhu.circle.util.DimenUtil;

public class Home_1Activity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    private HomeAdapter2 adapter;
    private ActivityResultLauncher<MediaPickerParameter> mediaPickerLauncher;
    private String selectedPath; // 用于存储选中的图片路径

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_1_ui;
    }

    @Override
    protected void init() {
        // 设置顶部栏
        topBar.setTitle("图标库");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // 初始化 mediaPickerLauncher
        mediaPickerLauncher = registerForActivityResult(new MediaPickerContract(), this::onMediaPicked);

        // 初始化 RecyclerView
        initRecyclerView();

        // 权限检查和图片加载
        if (PermissionChecker.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            loadImages();
        }

    }

    private void initRecyclerView() {
        // The decoration below also gets a span count of 2; keep both in step if the column count
        // changes.
        rv2.setLayoutManager(new GridLayoutManager(context, 2));
        rv2.addItemDecoration(new GridSpaceItemDecoration(2, DimenUtil.dp2px(context, 15f), DimenUtil.dp2px(context, 10f)));
        adapter = new HomeAdapter2();
        rv2.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onMediaPicked(MediaPickerResult result) {
        if (result.isSuccess()) {
            // 获取所有选中的图片路径
            for (String path : result.getPaths()) {
                // Each path becomes its own row, and no existing row is looked up, so picking an
                // image already in the list adds a second entry.
                ImgModel model = new ImgModel(path);
                model.save();
            }
            // 从数据库重新加载列表
            adapter.setList(LitePal.order("id desc").find(ImgModel.class));
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the typed field rather than the raw parameter of the same name, so no cast is
        // needed.
        ImgModel item = this.adapter.getItem(position);
        selectedPath = item.path; // 获取并保存选中的图片路径
        Intent it = new Intent(context, ThActivity.class);
        it.putExtra("item", selectedPath); // 使用保存的路径
        startActivity(it);
    }

    private void loadImages() {
        // Same query and ordering as after a pick, so both paths show the list the same way.
        List<ImgModel> list = LitePal.order("id desc").find(ImgModel.class);
        adapter.setList(list);
    }

    @OnClick
    public void onClick(View view) {
        // Limits the picker to images, with at least 1 and at most 10 chosen per launch.
        MediaPickerParameter config = new MediaPickerParameter();
        config.image();
        config.min(1);
        config.max(10);
        mediaPickerLauncher.launch(config);
    }

}
