/*
 * Builds the home menu at runtime, adding one Button per entry of NAMES, and routes each button by
 * its index through open. The lower indices start activities, the next two open the drawing screen
 * with a mode, and the last opens a one-image picker whose result goes on to the picture editor.
 * The picker launcher is registered in init, which runs from onCreate, because Activity Result
 * registration must happen before the activity is started.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.dakod.huantubi.siaoqas.R;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

import tai.mengzhu.circle.ad.AdActivity;

/**
 * The launcher: one button a screen.
 */
public class MainActivity extends AdActivity {
    private static final String[] NAMES = {"图标库", "隐藏应用", "密码设置", "色卡", "我的本地库", "素描画", "水彩画", "图片编辑"};
    /**
     * SCREENS lines up with the first five NAMES. Later indices are handled by number in open, so
     * inserting a name or a screen shifts that mapping.
     */
    private static final Class<?>[] SCREENS = {Home_1Activity.class, Home_2Activity.class, MmszActivity.class,
            MoreSeKaActivity.class, LocalIconActivity.class};
    private ActivityResultLauncher<MediaPickerParameter> pickLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        pickLauncher = registerForActivityResult(new MediaPickerContract(), result -> {
            if (result.isSuccess()) {
                // Only the first path is used; max(1) in open limits the picker to a single image.
                PictureEditActivity.Launcher.start(mContext, result.getPaths().get(0));
            }
        });
        LinearLayout list = findViewById(R.id.list);
        for (int i = 0; i < NAMES.length; i++) {
            // The index is copied into an effectively final local so the click lambda can capture
            // it.
            int which = i;
            Button button = new Button(mContext);
            button.setText(NAMES[i]);
            button.setOnClickListener(v -> open(which));
            list.addView(button);
        }
    }

    private void open(int which) {
        // Index 5 (素描画) gives PenDrawActivity mode 0 and index 6 (水彩画) gives mode 1. Index 7 falls
        // through to the image picker.
        if (which < SCREENS.length) {
            startActivity(new Intent(mContext, SCREENS[which]));
        } else if (which < 7) {
            PenDrawActivity.start(mContext, which - 5);
        } else {
            pickLauncher.launch(new MediaPickerParameter().image().max(1));
        }
    }
}
