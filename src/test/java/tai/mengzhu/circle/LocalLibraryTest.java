/*
 * Covers the local library: adding pictured images, opening one, and downloading a copy to the
 * public Pictures directory. The first test seeds the image directory with one file named like a
 * picked image and one that only contains that name, to check which of the two adding replaces.
 * Downloading is checked by waiting for its toast with until(), which idles up to 25 times. The
 * second test opens the detail screen directly on a path that does not exist.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dakod.huantubi.siaoqas.R;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.ImgDetailActivity;
import tai.mengzhu.circle.activty.LocalIconActivity;

@RunWith(RobolectricTestRunner.class)
public class LocalLibraryTest {
    /** 我的本地库: add two images, list them, open one and download a copy. */
    @Test
    public void addOpenAndDownload() throws Exception {
        Screens.grantStorage();
        // stale shares a.png's name in the image directory, while other only contains that name.
        File a = Screens.png("a.png", 4, 4, 0), b = Screens.png("b.png", 4, 4, 0), stale = new File(Screens.app().getImgDir(), "a.png"), other = new File(Screens.app().getImgDir(), "old_a.png");
        Files.write(stale.toPath(), new byte[]{1});
        Files.write(other.toPath(), new byte[]{1});
        LocalIconActivity local = Screens.next(Screens.launcherTap("我的本地库"), LocalIconActivity.class);
        Screens.tap(local, "添加图片");
        Screens.pick(local, a, b);
        RecyclerView rv = local.findViewById(R.id.rv);
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        String dir = Screens.app().getLocalIconDir();
        // Each added image is listed as localIconDir/<name>.p; the sets are compared so that row
        // order does not matter.
        assertEquals(new HashSet<>(Arrays.asList(dir + "/a.png.p", dir + "/b.png.p")), new HashSet<>(data));
        // Adding a.png removes the same-named file in the image directory but leaves old_a.png
        // alone.
        assertFalse(stale.exists());
        assertTrue(other.exists());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImgDetailActivity detail = Screens.next(local, ImgDetailActivity.class);
        // The tapped row's path reaches the detail screen as the "img" extra.
        assertEquals(data.get(0), detail.getIntent().getStringExtra("img"));
        detail.findViewById(R.id.ivDownload).performClick();
        // The success toast marks the end of the download, so the test waits for it instead of
        // idling a fixed number of times.
        until(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = pictures().listFiles();
        assertEquals(1, saved.length);
        // Exactly one file is saved, and its bytes equal those of the stored .p file.
        assertArrayEquals(Files.readAllBytes(new File((String) data.get(0)).toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    /** A missing source saves nothing and shows no success toast. */
    @Test
    public void missingSourceDownloadsNothing() throws Exception {
        Screens.grantStorage();
        Intent intent = new Intent(Screens.app(), ImgDetailActivity.class).putExtra("img", "/nowhere/x.png");
        ImgDetailActivity detail = Robolectric.buildActivity(ImgDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.ivDownload).performClick();
        // There is no toast to wait for, so a fixed five idle passes are run before checking.
        for (int i = 0; i < 5; i++) Screens.idle();
        String[] saved = pictures().list();
        // list() returns null when the directory does not exist, so both null and empty count as
        // nothing saved.
        assertTrue(saved == null || saved.length == 0);
        // A null result means no toast was shown at all, not just no success toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Checks once more after the loop, so a condition that never becomes true fails here instead
     * of passing silently.
     */
    private static void until(BooleanSupplier done) {
        for (int i = 0; i < 25 && !done.getAsBoolean(); i++) Screens.idle();
        assertTrue(done.getAsBoolean());
    }
}
