/*
 * Binds each adapter to a RecyclerView shown inside a live MainActivity, then reads back what the
 * rows display. show() replaces the activity's content with a fresh list on every call, so each
 * check reads only the adapter shown last. row, color and res pull a view, its colour background
 * or the resource id its drawable was loaded from. The last test checks that the sticker model
 * lists resolve to real resources and that PictureSortModel survives a Parcel round trip.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dakod.huantubi.siaoqas.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.adapter.*;
import tai.mengzhu.circle.entity.*;

@RunWith(RobolectricTestRunner.class)
public class AdaptersAndModelsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity, already
     * taken through setup()'s create, start and resume.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(main);
        rv.setLayoutManager(new LinearLayoutManager(main));
        rv.setAdapter(adapter);
        // The list must be attached and laid out before view holders exist;
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        main.setContentView(rv);
        Screens.idle();
        return rv;
    }

    private static View row(RecyclerView rv, int position, int id) {
        // Throws a NullPointerException if the position has not been laid out or the id is missing
        // from the row.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int color(View v) {
        // Only works for rows whose background is a plain ColorDrawable; a resource or shape
        // background throws ClassCastException here.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private static int res(View v) {
        // Robolectric records the resource id a drawable was created from, which lets checked and
        // unchecked rows be told apart by the image they load.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** The plain adapters bind their rows. */
    @Test
    public void plainAdaptersBindRows() {
        BjModel bj = new BjModel();
        bj.title = "t1";
        bj.content = "c1";
        BjAdapter bjAdapter = new BjAdapter();
        bjAdapter.setList(Arrays.asList(bj));
        RecyclerView rv = show(bjAdapter);
        // The list starts at the top, so child 0 is the row for the single BjModel.
        assertEquals("t1", Screens.text(rv.getChildAt(0), R.id.title));
        assertEquals("c1", Screens.text(rv.getChildAt(0), R.id.content));

        Tab3Adapter2 tab3 = new Tab3Adapter2();
        List<CardModel> cards = CardModel.getData();
        tab3.setList(cards);
        rv = show(tab3);
        int[] bgs = {R.id.bg1, R.id.bg2, R.id.bg3};
        for (int i = 0; i < 3; i++) {
            // Row 1's three swatches must match the second card's first three colour strings,
            // parsed as colours; this needs at least two cards with three colours each.
            assertEquals(Color.parseColor(cards.get(1).mList.get(i)), color(row(rv, 1, bgs[i])));
        }

        // Unlike the other adapters, Home1Adapter takes its layout and data in the constructor;
        // row 1 must load the second entry, ic_mask02.
        rv = show(new Home1Adapter(R.layout.item_piexl, Arrays.asList(R.mipmap.ic_mask01, R.mipmap.ic_mask02)));
        ImageView iv = (ImageView) row(rv, 1, R.id.iv);
        assertEquals(R.mipmap.ic_mask02, shadowOf(iv.getDrawable()).getCreatedFromResId());

        PixelAdapter pixel = new PixelAdapter();
        pixel.setList(Arrays.asList(new ColorModel(Color.RED), new ColorModel(Color.BLUE)));
        rv = show(pixel);
        // Each ColorModel's colour becomes the background of iv, so row 1 shows BLUE.
        assertEquals(Color.BLUE, color(row(rv, 1, R.id.iv)));
    }

    /** The check adapters mark only the checked row; updateCheck moves the mark. */
    @Test
    public void checkAdaptersMarkOneRow() {
        // No list is set, yet rows 0 and 1 are read, so FilterAdapter starts with rows of its own;
        // row 0 is the checked one (bg1).
        RecyclerView rv = show(new FilterAdapter());
        assertEquals(R.mipmap.ic_filter_item_bg1, res(row(rv, 0, R.id.fl_item)));
        assertEquals(R.mipmap.ic_filter_item_bg, res(row(rv, 1, R.id.fl_item)));

        TypefaceAdapter typeface = new TypefaceAdapter();
        typeface.setList(Arrays.asList(Typeface.DEFAULT, Typeface.MONOSPACE));
        rv = show(typeface);
        // With no updateCheck call, row 0 is the checked row.
        assertEquals(R.mipmap.ic_txt_typeface_sel, res(row(rv, 0, R.id.tv_item)));
        assertEquals(R.mipmap.ic_txt_typeface_nor, res(row(rv, 1, R.id.tv_item)));

        JigsawModelAdapter jigsaw = new JigsawModelAdapter();
        rv = show(jigsaw);
        // updateCheck returns true here, and after the idle pass the rows are rebound: row 1 turns
        // #FFEC44 and rows 0 and 2 stay #412B5F.
        assertTrue(jigsaw.updateCheck(1));
        Screens.idle();
        for (int i = 0; i < 3; i++) {
            assertEquals(Color.parseColor(i == 1 ? "#FFEC44" : "#412B5F"), color(row(rv, i, R.id.qfl_item)));
        }

        GraffitiColorAdapter graffiti = new GraffitiColorAdapter();
        rv = show(graffiti);
        assertEquals(Color.WHITE, color(row(rv, 1, R.id.v_item)));
        // The test expects false for position 0 and true for position 2.
        assertFalse(graffiti.updateCheck(0));
        assertTrue(graffiti.updateCheck(2));
        Screens.idle();
        for (int i = 0; i < 4; i++) {
            // Row i's check mark is visible exactly when i is 2, so exactly one of the four rows
            // is marked.
            assertEquals(i == 2, row(rv, i, R.id.qiv2_item).getVisibility() == View.VISIBLE);
        }
    }

    /** Sticker lists resolve real resources; PictureSortModel survives a Parcel. */
    @Test
    public void modelsResolveResourcesAndParcel() {
        List<List<StickerModel>> sets = Arrays.asList(StickerModel.getStickerModel1(),
                StickerModel.getStickerModel2(), StickerModel.getStickerModel3(), StickerModel.getStickerModel4());
        // The expected size of each sticker set, matched to the sets by index.
        int[] sizes = {39, 37, 23, 28};
        for (int s = 0; s < 4; s++) {
            assertEquals(sizes[s], sets.get(s).size());
            for (StickerModel m : sets.get(s)) {
                assertNotEquals(0, m.getIcon());
                // Zero is never a valid resource id, so a zero here means an icon that did not
                // resolve.
                assertNotEquals(0, m.getCheckIcon());
            }
        }
        int da07 = main.getResources().getIdentifier("tzhmda07", "raw", main.getPackageName());
        // The seventh sticker of the first set (index 6) must use that raw resource as its checked
        // icon.
        assertEquals(da07, sets.get(0).get(6).getCheckIcon());
        for (StickerModel m : StickerModel.getStickerTypeModel()) {
            // getDrawable throws Resources.NotFoundException for an id it cannot load, so these
            // calls prove that each id loads.
            assertNotNull(main.getDrawable(m.getIcon()));
            assertNotNull(main.getDrawable(m.getCheckIcon()));
        }
        for (StickerModel m : StickerModel.getMaskShapeModel()) {
            assertNotNull(main.getDrawable(m.getIcon()));
            assertNotNull(main.getDrawable(m.getCheckIcon()));
        }

        Parcel parcel = Parcel.obtain();
        new PictureSortModel("/sdcard/a.png", 7L).writeToParcel(parcel, 0);
        // Writing leaves the Parcel's position at the end of the data, so it must be reset to 0
        // before reading, or createFromParcel would read past the written data.
        parcel.setDataPosition(0);
        // Only the path is checked; the long passed to the constructor is not read back.
        assertEquals("/sdcard/a.png", PictureSortModel.CREATOR.createFromParcel(parcel).getPath());
        parcel.recycle();
    }
}
