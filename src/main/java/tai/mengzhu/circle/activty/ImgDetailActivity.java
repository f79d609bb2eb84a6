/*
 * Shows one image, loaded with Glide from the "img" extra, with banner areas, a back button and a
 * download button. start() is the way in and packs that extra. Download asks for write-storage
 * permission through PermissionUtils and then passes the URL to ImageDownloader. On success it
 * calls hideLoading, tells the media scanner about the saved file and shows a toast. On failure it
 * only calls hideLoading.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.utils.MediaUtils;
import com.quexin.pickmedialib.utils.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.DownloadListener;
import tai.mengzhu.circle.util.ImageDownloader;

public class ImgDetailActivity extends AdActivity {

    @BindView(R.id.rvImage)
    ImageView rvImage;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ivDownload)
    QMUIAlphaImageButton ivDownload;

    private String imageUrl;
    private List<String> mDatas = new ArrayList<>();

    /**
     * The extra key "img" must match the key read in init.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, ImgDetailActivity.class);
        intent.putExtra("img", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    protected void init() {

        ViewGroup banner = findViewById(R.id.bannerView);
        ViewGroup banner2 = findViewById(R.id.bannerView2);
        showBanner(banner, banner2);

        back.setOnClickListener(this::onBackClick);

        imageUrl = getIntent().getStringExtra("img");
        // The placeholder shows until Glide finishes loading the image.
        Glide.with(context).load(imageUrl).placeholder(R.mipmap.img_default).into(rvImage);

        ivDownload.setOnClickListener(this::onDownloadClick);

    }

    private void onBackClick(View view) {
        finish();
    }

    // 申请存储权限后下载图片并通知相册
    private void onDownloadClick(View view) {
        PermissionUtils.requestPermissions(activity, "保存图标", new PermissionUtils.PermissionCallback() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                // imageUrl is the field set in init, read at tap time, so the same image shown is
                // the one downloaded.
                ImageDownloader.INSTANCE.download(activity, imageUrl, new DownloadListener() {
                    @Override
                    public void onSuccess(String path) {
                        hideLoading();

                        // Scanning the saved path makes the new file visible to gallery apps
                        // without waiting for a system rescan.
                        MediaUtils.notifyMediaScanner(activity, path);

                        Toast.makeText(activity, "下载成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure() {
                        hideLoading();
                    }
                });
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
