/*
 * Drives the PIN lock and password records screens. pin() types up to four digits into the four
 * boxes and presses the button, while shown() reports the switcher's page: 0 is the PIN pad and 1
 * is the record list. Records are stored with save() before the screen opens, so they appear on
 * first load. open() keeps the activity controller so a test can replay its lifecycle and reload
 * the list.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.MmszActivity;
import tai.mengzhu.circle.activty.PswRecord;
import tai.mengzhu.circle.entity.Password;

@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {

    /**
     * Builds MmszActivity from the intent the 密码设置 tap started, keeping the controller for
     * lifecycle replays.
     */
    private static ActivityController<MmszActivity> open() {
        return Robolectric.buildActivity(MmszActivity.class,
                shadowOf(Screens.launcherTap("密码设置")).getNextStartedActivity()).setup();
    }

    private static void pin(Activity a, String digits) {
        int[] ids = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        for (int i = 0; i < 4; i++) {
            ((EditText) a.findViewById(ids[i])).setText(digits.substring(i, Math.min(i + 1, digits.length())));
        }
        a.findViewById(R.id.btn).performClick();
        Screens.idle();
    }

    private static int shown(Activity a) {
        return ((ViewSwitcher) a.findViewById(R.id.viewSwitcher)).getDisplayedChild();
    }

    private static List<?> rows(Activity a) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.rv)).getAdapter()).getData();
    }

    private static Password record(String name) {
        Password p = new Password();
        // The same string goes into name, title and password, so any of them identifies the
        // record.
        p.name = p.title = p.psw = name;
        p.save();
        return p;
    }

    /** 密码设置: set, confirm, unlock shows the records; long-press → 确定 deletes that record. */
    @Test
    public void pinUnlocksRecordsAndDeletes() {
        record("old");
        record("new");
        MmszActivity m = open().get();
        // The three entries set the PIN, confirm it, then unlock.
        for (int i = 0; i < 3; i++) pin(m, "1234");
        assertEquals(1, shown(m));
        // Once unlocked, the top bar title changes to 密码记录.
        assertEquals("密码记录", ((QMUITopBarLayout) m.findViewById(R.id.topbar)).getTitleView().getText().toString());
        ((RecyclerView) m.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // A long press opens a dialog, and its 确定 button is found by its text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        Screens.idle();
        assertEquals(1, rows(m).size());
        // "new" was saved last and listed first, so deleting row 0 leaves only "old".
        assertEquals("old", ((Password) rows(m).get(0)).name);
    }

    /** An unconfirmed PIN is not kept; a mismatched confirm resets to 请设置密码; a wrong PIN stays locked; an empty box toasts. */
    @Test
    public void pinRules() {
        MmszActivity m = open().get();
        pin(m, "1234");
        // A second screen opened after a single entry still asks to set a PIN, so an unconfirmed
        // PIN is not saved.
        assertEquals("请设置密码", Screens.text(open().get().getWindow().getDecorView(), R.id.title));
        pin(m, "4321");
        // 4321 does not match 1234, so the screen returns to 请设置密码.
        assertEquals("请设置密码", Screens.text(m.getWindow().getDecorView(), R.id.title));
        pin(m, "123");
        // "123" leaves the fourth box empty, which triggers the toast.
        assertEquals("请先输入4位密码", ShadowToast.getTextOfLatestToast());
        pin(m, "5678");
        pin(m, "5678");
        pin(m, "1234");
        // 5678 was set and confirmed; the wrong PIN 1234 keeps the PIN pad showing.
        assertEquals(0, shown(m));
        pin(m, "5678");
        assertEquals(1, shown(m));
    }

    /** PswRecord: an empty field toasts and saves nothing; a full save finishes and lists it first. */
    @Test
    public void addRecordListedFirst() {
        record("old");
        ActivityController<MmszActivity> c = open();
        MmszActivity m = c.get();
        for (int i = 0; i < 3; i++) pin(m, "1234");
        Screens.tap(m, "添加记录");
        PswRecord r = Screens.next(m, PswRecord.class);
        ((EditText) r.findViewById(R.id.et_name)).setText("me");
        ((EditText) r.findViewById(R.id.et_title)).setText("site");
        r.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写账号、平台和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());
        // Counts every Password row in the database, so the failed save stored nothing beyond
        // "old".
        assertEquals(1, LitePal.order("id").find(Password.class).size());
        ((EditText) r.findViewById(R.id.et_psw)).setText("pw");
        r.findViewById(R.id.btn_save).performClick();
        assertTrue(r.isFinishing());
        // Replays the lifecycle so the list reloads after PswRecord finishes.
        c.pause().stop().restart().start().resume();
        assertEquals("me", ((Password) rows(m).get(0)).name);
        // The new record "me" is first, ahead of "old".
        assertEquals(2, rows(m).size());
    }
}
