/*
 * Draws on the pen screen with synthetic touches and checks the pixels it produces. stroke() draws
 * a horizontal line from x 50 to 250 at y 100.5 and returns the view's bitmap; the tests sample x
 * 150, away from the line's ends. Other tests check saving with and without storage permission,
 * the colour list, the size bar and watercolour's starting pen. Native graphics mode is required
 * for the drawn pixels to be real.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.dakod.huantubi.siaoqas.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.PenDrawActivity;
import tai.mengzhu.circle.view.writingpen.NewDrawPenView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PenDrawTest {
    /**
     * A line centred on 100.5 with width 25 covers 88.0 to 113.0, which is exactly rows 88 to 112,
     * or 25 rows. The sampled row is (int) Y = 100.
     */
    private static final float Y = 100.5f;

    /** 素描画: a black sketch stroke is saved as a PNG, then the screen closes. */
    @Test
    public void sketchSaves() throws Exception {
        PenDrawActivity pen = open("素描画");
        stroke(pen);
        // Permission is granted after drawing but before the save tap.
        Screens.grantStorage();
        Screens.tap(pen, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Screens.app().getImgDir()).listFiles();
        byte[] png = Files.readAllBytes(saved[0].toPath());
        // Reads the first saved file and expects the sketch pen's default colour, black, at the
        // sample point.
        assertEquals(Color.BLACK, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(150, (int) Y));
        assertFalse(pen.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Right after the toast the screen is still open, and it closes only after 500 ms of
        // main-looper time.
        assertTrue(pen.isFinishing());
    }

    /** A denied storage permission saves nothing and keeps the screen open. */
    @Test
    public void deniedSaveKeepsScreen() {
        PenDrawActivity pen = open("素描画");
        Screens.tap(pen, "保存");
        ShadowActivity.PermissionsRequest request = shadowOf(pen).getLastRequestedPermission();
        // The permission request is answered by hand with a denial.
        pen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Assumes the image directory exists; list() would return null otherwise.
        assertEquals(0, new File(Screens.app().getImgDir()).list().length);
        assertFalse(pen.isFinishing());
    }

    /** The colour bar fills the list's middle slot; the list sets the pen colour. */
    @Test
    public void colourBarAndList() {
        PenDrawActivity pen = open("素描画");
        View list = pen.findViewById(R.id.color_list);
        touch(list, list.getWidth() * 0.75f, 1, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // A tap at three quarters of the list's width selects grey 0xFF808080.
        assertEquals(0xFF808080, stroke(pen).getPixel(150, (int) Y));
        touch(pen.findViewById(R.id.color_picker), 0, 1, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // A tap on the picker's left edge sets the colour of the list's middle slot, which the
        // middle tap then selects; the assertion expects red.
        touch(list, list.getWidth() / 2f, 1, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertEquals(Color.RED, stroke(pen).getPixel(150, (int) Y));
    }

    /** Dragging the size bar to 20 shows 25 and draws 25 px wide lines. */
    @Test
    public void sizeBarAddsFive() {
        PenDrawActivity pen = open("素描画");
        SeekBar bar = pen.findViewById(R.id.sb_size);
        // Maps progress 20 onto the track between the paddings; for example, width 300, 10 px
        // padding on each side and max 100 give 10 + 280 × 20 / 100 = 66.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 20f / bar.getMax();
        touch(bar, x, bar.getHeight() / 2f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertEquals(20, bar.getProgress());
        // The label shows progress plus 5, so 20 reads "25".
        assertEquals("25", Screens.text(pen.getWindow().getDecorView(), R.id.tv_size));
        Bitmap bm = stroke(pen);
        int dark = 0;
        for (int y = 0; y < bm.getHeight(); y++) if (Color.red(bm.getPixel(150, y)) < 128) dark++;
        // Rows in column 150 with a red value under 128 are counted as the line; 25 of them gives
        // a 25 px line.
        assertEquals(25, dark);
    }

    /** Watercolour starts at size 60 with a translucent pink pen. */
    @Test
    public void watercolourStartsPink() {
        PenDrawActivity pen = open("水彩画");
        assertEquals(60, ((SeekBar) pen.findViewById(R.id.sb_size)).getProgress());
        // Watercolour starts at 60, and the label reads "60" as well.
        assertEquals("60", Screens.text(pen.getWindow().getDecorView(), R.id.tv_size));
        int c = stroke(pen).getPixel(150, (int) Y);
        // Pink here means red above 240 and blue above green above 120; the hex colour is the
        // failure message.
        assertTrue(Integer.toHexString(c), Color.red(c) > 240 && Color.blue(c) > Color.green(c) && Color.green(c) > 120);
    }

    private static PenDrawActivity open(String button) {
        return Screens.next(Screens.launcherTap(button), PenDrawActivity.class);
    }

    private static Bitmap stroke(PenDrawActivity pen) {
        NewDrawPenView v = pen.findViewById(R.id.draw_pen_view);
        touch(v, 50, Y, MotionEvent.ACTION_DOWN);
        touch(v, 150, Y, MotionEvent.ACTION_MOVE);
        touch(v, 250, Y, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        return v.getBitmap();
    }

    private static void touch(View v, float x, float y, int... actions) {
        for (int a : actions) {
            long t = SystemClock.uptimeMillis();
            // Each event has its own timestamp, used as both its down time and its event time, at
            // the same x and y.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, y, 0));
        }
    }
}
