package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dakod.huantubi.siaoqas.R;
import com.google.android.material.tabs.TabLayout;
import com.zero.magicshow.core.filter.MagicFilterType;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.core.widget.MosaicView;
import com.zero.magicshow.stickers.StickerView;
import com.zero.magicshow.stickers.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.PictureEditActivity;
import tai.mengzhu.circle.entity.RefreshWorksEvent;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditTest {
    private static final int BLUE = Color.rgb(100, 150, 200);
    private PictureEditActivity edit;
    private final ArrayList<RefreshWorksEvent> events = new ArrayList<>();

    @Subscribe
    public void on(RefreshWorksEvent e) {
        events.add(e);
    }

    private MagicImageView open() throws Exception {
        MainActivity main = Screens.launcherTap("图片编辑");
        Screens.pick(main, Screens.png("p.png", 200, 100, BLUE, Color.GREEN));
        edit = Screens.next(main, PictureEditActivity.class);
        MagicImageView image = v(R.id.magic_image);
        for (int i = 0; i < 50 && image.getBitmap() == null; i++) idle();
        return image;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T v(int id) {
        return (T) edit.findViewById(id);
    }

    private static void idle() {
        Screens.idle();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private void tab(int i) {
        ((TabLayout) v(R.id.tl_edit)).getTabAt(i).select();
        idle();
    }

    private static void dialogTap(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View b : found) if (text.equals(((TextView) b).getText().toString())) b.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        idle();
    }

    /** A finger at (x, y) of view, sent through the activity's window as a user's touch. */
    private void touch(View view, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        edit.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0));
    }

    /** A swipe across the middle of view, from 10% to 90% of its width. */
    private void stroke(View view) {
        float y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * .1f, y);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() * .9f, y);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() * .9f, y);
        idle();
    }

    /** Drags seekBar to progress: a touch starts tracking, the progress is set, a cancel ends tracking. */
    private void slide(SeekBar seekBar, int progress) {
        touch(seekBar, MotionEvent.ACTION_DOWN, 1, 1);
        seekBar.setProgress(progress);
        touch(seekBar, MotionEvent.ACTION_CANCEL, 1, 1);
        idle();
    }

    /** 图片编辑, filter: a filter row behind the ad, applied on leaving the tab, is baked into the picture. */
    @Test
    public void filterAppliedOnLeaving() throws Exception {
        MagicImageView image = open();
        RecyclerView rv = v(R.id.recycler_picture_filter);
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        tab(1);
        dialogTap("应用");
        assertNotEquals(BLUE, image.getBitmap().getPixel(50, 50));
        assertEquals(MagicFilterType.NONE, image.getFilterType());
    }

    /** Graffiti: a finger's stroke, applied on leaving, is drawn into the picture in the graffiti colour. */
    @Test
    public void graffitiAppliedOnLeaving() throws Exception {
        MagicImageView image = open();
        tab(1);
        com.zero.magicshow.core.widget.GraffitiView g = v(R.id.graffiti_view);
        stroke(g);
        assertTrue(g.hasGraffiti());
        tab(2);
        dialogTap("应用");
        assertEquals(g.getColor(), image.getBitmap().getPixel(100, 50));
    }

    /** Text: the add dialog puts a text sticker on the picture; applying draws it in and clears the stickers. */
    @Test
    public void textAddedAndApplied() throws Exception {
        MagicImageView image = open();
        Bitmap before = image.getBitmap();
        tab(2);
        Screens.tap(edit, "添加文字");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.qmui_dialog_edit_input)).setText("hi");
        dialogTap("确定");
        StickerView stickers = v(R.id.sticker_view);
        assertTrue(stickers.getCurrentSticker() instanceof TextSticker);
        tab(3);
        dialogTap("应用");
        assertTrue(stickers.isEmpty());
        assertFalse(before.sameAs(image.getBitmap()));
    }

    /** Crop: the 1:1 ratio and the crop button make the picture square. */
    @Test
    public void cropSquare() throws Exception {
        MagicImageView image = open();
        tab(3);
        Screens.tap(edit, "1:1");
        v(R.id.btn_crop).performClick();
        idle();
        assertEquals(100, image.getBitmap().getWidth());
        assertEquals(100, image.getBitmap().getHeight());
    }

    /** Adjust: brightness 40 (the slider at 70%) brightens the shown picture by 0.2 x 255. */
    @Test
    public void adjustBrightness() throws Exception {
        MagicImageView image = open();
        tab(4);
        View bar = v(R.id.two_line_seek_bar);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * .7f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * .7f, bar.getHeight() / 2f);
        Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        assertEquals(Color.red(BLUE) + 51, Color.red(shown.getPixel(image.getWidth() / 4, image.getHeight() / 2)), 3);
    }

    /** Mosaic: a finger's stroke is recorded, undo removes it, and a stroke applied on leaving pixelates the picture. */
    @Test
    public void mosaicUndoAndApply() throws Exception {
        MagicImageView image = open();
        Screens.grantStorage();
        tab(5);
        MosaicView mosaic = v(R.id.mosaic_view);
        stroke(mosaic);
        assertTrue(mosaic.hasMosaic());
        v(R.id.qv_undo).performClick();
        assertFalse(mosaic.hasMosaic());
        stroke(mosaic);
        tab(6);
        dialogTap("应用");
        int mixed = image.getBitmap().getPixel(100, 50); // the cell across the blue-green edge
        assertTrue(Color.blue(mixed) > 0 && Color.green(mixed) > Color.green(BLUE));
    }

    /** Overlay: a picked picture becomes a listed bitmap sticker that a finger moves and whose alpha follows the slider. */
    @Test
    public void overlayPickAndAlpha() throws Exception {
        open();
        tab(6);
        Screens.tap(edit, "选择图片");
        Screens.pick(edit, Screens.png("o.png", 40, 40, Color.RED));
        idle();
        StickerView stickers = v(R.id.sticker_view);
        com.zero.magicshow.stickers.DrawableSticker s = (com.zero.magicshow.stickers.DrawableSticker) stickers.getCurrentSticker();
        assertEquals(1, ((RecyclerView) v(R.id.recycler_overlying)).getAdapter().getItemCount());
        float left = s.getBounds().left, x = s.getBounds().centerX(), y = s.getBounds().centerY();
        touch(stickers, MotionEvent.ACTION_DOWN, x, y);
        touch(stickers, MotionEvent.ACTION_MOVE, x + 20, y);
        touch(stickers, MotionEvent.ACTION_UP, x + 20, y);
        assertEquals(left + 20, s.getBounds().left, 0.5);
        slide(v(R.id.seek_bar_overlying_alpha), 55);
        assertEquals(200, s.getAlpha());
    }

    /** Beauty: whitening 50 brightens the picture. */
    @Test
    public void beautyWhitening() throws Exception {
        MagicImageView image = open();
        tab(7);
        slide(v(R.id.seek_bar_beauty1), 50);
        idle();
        assertTrue(Color.red(image.getBitmap().getPixel(50, 50)) > 100);
    }

    /** Save: the topbar button writes a PNG to the save dir, posts RefreshWorksEvent and closes. */
    @Test
    public void save() throws Exception {
        open();
        EventBus.getDefault().register(this);
        try {
            Screens.grantStorage();
            v(R.id.topbar_right_btn).performClick();
            for (int i = 0; i < 10 && events.isEmpty(); i++) idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        String[] saved = new File(Screens.app().getSavePath()).list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".png"));
        assertEquals(1, events.size());
        assertTrue(edit.isFinishing());
    }
}
