/*
 * Covers the icon library and hidden-app screens: picking images, pinning a shortcut, saving an
 * app and launching it, and the toast for an app that is not installed. tapRow idles before a
 * click so that rows exist, and again after it so that the resulting activity start, finish or
 * toast has happened before the asserts. Home_2Activity is built from its intent with a controller
 * in one test, so its lifecycle can be replayed after the picker closes.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dakod.huantubi.siaoqas.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.Home_1Activity;
import tai.mengzhu.circle.activty.Home_2Activity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.ThActivity;
import tai.mengzhu.circle.activty.TuBiaoActivity;
import tai.mengzhu.circle.entity.IconModel;
import tai.mengzhu.circle.entity.ImgModel;

@RunWith(RobolectricTestRunner.class)
public class IconScreensTest {

    private static void tapRow(RecyclerView rv, int position) {
        Screens.idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
    }

    /** 图标库: picked images listed newest first; a row opens ThActivity; an app tap pins its shortcut. */
    @Test
    public void iconLibraryPinsShortcut() throws Exception {
        // Storage permission is granted before the picker is used.
        Screens.grantStorage();
        MainActivity main = Screens.launcherTap("图标库");
        Home_1Activity home1 = Screens.next(main, Home_1Activity.class);
        // The two images have different sizes, 8 and 12 px, so the pinned icon's width later shows
        // which picture became the icon.
        File a = Screens.png("a.png", 8, 8, 0), b = Screens.png("b.png", 12, 12, 0);
        Screens.tap(home1, "添加图片");
        Screens.pick(home1, a, b);
        RecyclerView rv2 = home1.findViewById(R.id.rv2);
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv2.getAdapter()).getData();
        assertEquals(2, rows.size());
        // b was picked second but is row 0, so the newest image is listed first.
        assertEquals(b.getPath(), ((ImgModel) rows.get(0)).path);
        tapRow(rv2, 0);
        ThActivity th = Screens.next(home1, ThActivity.class);
        // The chosen path reaches ThActivity as the "item" extra.
        assertEquals(b.getPath(), th.getIntent().getStringExtra("item"));
        // Tapping the first app row in ThActivity pins a shortcut for it.
        tapRow(th.findViewById(R.id.rv), 0);
        List<ShortcutInfo> pinned = Screens.app().getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        // The shortcut's intent targets MainActivity in this package, with the app's own label as
        // its short label.
        assertEquals(MainActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
        assertEquals(Screens.app().getPackageName(), pinned.get(0).getIntent().getComponent().getPackageName());
        assertEquals(Screens.app().getApplicationInfo().loadLabel(Screens.app().getPackageManager()),
                pinned.get(0).getShortLabel());
        // Width 12 matches b.png rather than a.png (8 px), so the chosen picture is used as the
        // icon at its own size.
        assertEquals(12, pinned.get(0).getIcon().getBitmap().getWidth());
    }

    /** 隐藏应用: add → TuBiaoActivity → tap an app → listed on Home_2; tapping it launches the app. */
    @Test
    public void hiddenAppsAddAndLaunch() {
        // The started intent is taken instead of using Screens.next, so that Home_2Activity is
        // built with a controller whose lifecycle can be driven later.
        Intent open = shadowOf(Screens.launcherTap("隐藏应用")).getNextStartedActivity();
        ActivityController<Home_2Activity> shown = Robolectric.buildActivity(Home_2Activity.class, open).setup();
        Home_2Activity home2 = shown.get();
        Screens.tap(home2, "添加应用");
        TuBiaoActivity tu = Screens.next(home2, TuBiaoActivity.class);
        RecyclerView list = tu.findViewById(R.id.rv);
        IconModel app = (IconModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        // The test expects the first listed app to be this app's own package.
        assertEquals(Screens.app().getPackageName(), app.getPackage());
        tapRow(list, 0);
        // Choosing an app closes the picker.
        assertTrue(tu.isFinishing());
        // Replays pause through resume on Home_2, as when returning from the picker, so the list
        // is reloaded with the saved app.
        shown.pause().stop().restart().start().resume();
        RecyclerView rv1 = home2.findViewById(R.id.rv1);
        assertEquals(1, rv1.getAdapter().getItemCount());
        tapRow(rv1, 0);
        Intent launched = shadowOf(home2).getNextStartedActivity();
        // Since the saved app is this one, tapping its row starts MainActivity.
        assertEquals(MainActivity.class.getName(), launched.getComponent().getClassName());
    }

    /** A saved app that is no longer installed toasts 您未安装该应用. */
    @Test
    public void uninstalledAppToasts() {
        // The record is saved before the screen opens, so it is already in the list on the first
        // load; the package does not exist, which triggers the toast.
        new IconModel("no.such.app", "no.such.app.Main", "Gone", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)).save();
        Home_2Activity home2 = Screens.next(Screens.launcherTap("隐藏应用"), Home_2Activity.class);
        tapRow(home2.findViewById(R.id.rv1), 0);
        assertEquals("您未安装该应用", ShadowToast.getTextOfLatestToast());
    }
}
