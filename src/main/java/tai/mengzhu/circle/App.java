package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import org.litepal.LitePal;

/**
 * Application: keeps the one instance for static access, starts LitePal and hands out the
 * picture directories, each created on first use.
 */
public class App extends Application {
    private static App instance;

    public static App getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
    }

    // 绘画保存目录
    public String getImgDir() {
        return getDir("img");
    }

    // 本地图标库目录
    public String getLocalIconDir() {
        return getDir("localIcon");
    }

    // 图片编辑保存目录
    public String getSavePath() {
        return getDir("save");
    }

    private String getDir(String name) {
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
