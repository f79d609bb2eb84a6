package tai.mengzhu.circle.util;

import android.app.Activity;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Saves a copy of an image (a file path or a URL, fetched through Glide) into the pictures
 * directory off the main thread, then reports back on the main thread.
 */
public final class ImageDownloader {
    public static final ImageDownloader INSTANCE = new ImageDownloader();

    private ImageDownloader() {
    }

    public void download(Activity activity, String source, DownloadListener listener) {
        new Thread(() -> {
            String path = null;
            try {
                File file = Glide.with(activity.getApplicationContext()).download(source).submit().get();
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String target = new File(dir, System.currentTimeMillis() + ".png").getAbsolutePath();
                if (com.quexin.pickmedialib.FileUtils.copyFile(file.getAbsolutePath(), target)) {
                    path = target;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String result = path;
            activity.runOnUiThread(() -> {
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailure();
                }
            });
        }).start();
    }
}
