/*
 * Covers the launcher screen: a screenshot of it, a pixel check that the back button is drawn in a
 * top bar, and that each launcher button opens its screen with the right extras. Native graphics
 * mode makes draw() produce real pixels, which the two pixel-based tests rely on.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import com.dakod.huantubi.siaoqas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tai.mengzhu.circle.activty.Home_1Activity;
import tai.mengzhu.circle.activty.Home_2Activity;
import tai.mengzhu.circle.activty.LocalIconActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MmszActivity;
import tai.mengzhu.circle.activty.MoreSeKaActivity;
import tai.mengzhu.circle.activty.PenDrawActivity;
import tai.mengzhu.circle.activty.PictureEditActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** README's start command: the launcher screen, saved to target/start.png. */
    @Test
    public void start() throws Exception {
        MainActivity main = Screens.launcherTap("图标库");
        View screen = main.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw IllegalArgumentException.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(new File("target/start.png").length() > 0);
    }

    /** The top bar's back button shows: the 色卡 bar's left 60 px hold a dark pixel on the white bar. */
    @Test
    public void backButtonShows() {
        View bar = Screens.next(Screens.launcherTap("色卡"), MoreSeKaActivity.class).findViewById(R.id.topBar);
        Bitmap shot = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shot));
        // Starts at 255, the red value of a white pixel, and keeps the lowest red channel found in
        // the bar's left 60 columns.
        int darkest = 255;
        for (int x = 0; x < 60; x++) {
            // getPixel throws if the bar is narrower than 60 px.
            for (int y = 0; y < shot.getHeight(); y++) darkest = Math.min(darkest, Color.red(shot.getPixel(x, y)));
        }
        // A red value below 100 in a white bar means something dark, the back icon, is drawn
        // there.
        assertTrue(darkest < 100);
    }

    @Test
    public void everyButtonOpensItsScreen() {
        Screens.next(Screens.launcherTap("图标库"), Home_1Activity.class);
        Screens.next(Screens.launcherTap("隐藏应用"), Home_2Activity.class);
        Screens.next(Screens.launcherTap("密码设置"), MmszActivity.class);
        Screens.next(Screens.launcherTap("色卡"), MoreSeKaActivity.class);
        Screens.next(Screens.launcherTap("我的本地库"), LocalIconActivity.class);
        // The sketch button passes type 0; a missing extra would read as the default -1.
        assertEquals(0, Screens.next(Screens.launcherTap("素描画"), PenDrawActivity.class).getIntent().getIntExtra("type", -1));
        // The watercolour button opens the same activity with type 1.
        assertEquals(1, Screens.next(Screens.launcherTap("水彩画"), PenDrawActivity.class).getIntent().getIntExtra("type", -1));
        MainActivity main = Screens.launcherTap("图片编辑");
        File picture = new File(Screens.app().getCacheDir(), "p.png");
        // The file need not exist; only its path travels on, as the "Picture" extra.
        Screens.pick(main, picture);
        PictureEditActivity edit = Screens.next(main, PictureEditActivity.class);
        assertEquals(picture.getPath(), edit.getIntent().getStringExtra("Picture"));
    }
}
