/*
 * Walks the colour-card flow from the launcher. The 色卡 button opens a grid of twelve cards, and
 * tapping the third opens a list of its five colours. The test then checks the fifth row's text
 * and copies it to the clipboard through two different tap targets.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dakod.huantubi.siaoqas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.HomeColorListActivity;
import tai.mengzhu.circle.activty.MoreSeKaActivity;

@RunWith(RobolectricTestRunner.class)
public class ColorCardTest {

    /** 色卡: twelve cards; the third opens with its five colours, and a tap copies hex or r,g,b. */
    @Test
    public void cardColoursAreListedAndCopied() {
        MoreSeKaActivity cards = Screens.next(Screens.launcherTap("色卡"), MoreSeKaActivity.class);
        RecyclerView grid = cards.findViewById(R.id.rv);
        assertEquals(12, grid.getAdapter().getItemCount());
        // Position 2 is the third card.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        HomeColorListActivity colours = Screens.next(cards, HomeColorListActivity.class);
        RecyclerView list = colours.findViewById(R.id.rv);
        assertEquals(5, list.getAdapter().getItemCount());
        // A manual measure and a layout at 480 by 2000 px make sure row 4 gets a view holder
        // before it is read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View tomato = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("#FF6347", Screens.text(tomato, R.id.tv_hex));
        // #FF6347 splits into 0xFF = 255, 0x63 = 99 and 0x47 = 71, which gives "255,99,71".
        assertEquals("255,99,71", Screens.text(tomato, R.id.tv_rgb));
        ClipboardManager clipboard = colours.getSystemService(ClipboardManager.class);
        tomato.findViewById(R.id.view1).performClick();
        // Tapping view1 puts the hex string on the clipboard as its first item.
        assertEquals("#FF6347", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tomato.findViewById(R.id.view2).performClick();
        // Tapping view2 replaces the clip with the r,g,b form.
        assertEquals("255,99,71", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is 已复制 followed by the copied text.
        assertEquals("已复制 255,99,71", ShadowToast.getTextOfLatestToast());
    }
}
