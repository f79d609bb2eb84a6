/*
 * Describes a sticker as a pair of integer resource ids, an icon and a checkIcon, and serves
 * ready-made lists of them. Four numbered sticker sets are built on first request: indexed
 * resource names are formatted and resolved at runtime through the context from App, and the
 * results are kept in static lists and reused. The type and mask lists are rebuilt from compiled R
 * ids on every call. The static methods on the outer class only forward to the single Companion
 * instance, which does all the work.
 */
package tai.mengzhu.circle.entity;

import android.content.Context;
import android.content.res.Resources;

import com.dakod.huantubi.siaoqas.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

import tai.mengzhu.circle.App;

public final class StickerModel {
    public static final Companion Companion = new Companion(null);
    /**
     * Process-wide caches, one per numbered set, each filled by its matching Companion getter. The
     * getter returns the cache object itself, so anything a caller adds, removes or reorders is
     * seen by every later caller.
     */
    private static final ArrayList<StickerModel> stickerModel1 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel2 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel3 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel4 = new ArrayList<>();
    /**
     * For the numbered sets this is a raw resource id; for the type and mask lists it is a second
     * mipmap id.
     */
    private final int checkIcon;
    private final int icon;

    public StickerModel(int icon, int checkIcon) {
        this.icon = icon;
        this.checkIcon = checkIcon;
    }

    /**
     * These static methods only forward to Companion, so Java callers can write
     * StickerModel.getStickerModel1() directly.
     */
    public static final ArrayList<StickerModel> getMaskShapeModel() {
        return Companion.getMaskShapeModel();
    }

    public static final ArrayList<StickerModel> getStickerModel1() {
        return Companion.getStickerModel1();
    }

    public static final ArrayList<StickerModel> getStickerModel2() {
        return Companion.getStickerModel2();
    }

    public static final ArrayList<StickerModel> getStickerModel3() {
        return Companion.getStickerModel3();
    }

    public static final ArrayList<StickerModel> getStickerModel4() {
        return Companion.getStickerModel4();
    }

    public static final ArrayList<StickerModel> getStickerTypeModel() {
        return Companion.getStickerTypeModel();
    }

    public final int getCheckIcon() {
        return this.checkIcon;
    }

    public final int getIcon() {
        return this.icon;
    }

    /**
     * Holds the builder methods but no state of its own; the caches it fills live on the outer
     * class.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Thumbnails are looked up among mipmaps, full stickers among raw resources
        public final ArrayList<StickerModel> getStickerModel1() {
            // The set is filled only while the cache is empty. One pass always appends 39 entries,
            // unresolved ones included, so the list never becomes empty again and later calls
            // return it unchanged.
            if (StickerModel.stickerModel1.isEmpty()) {
                for (int it = 1; it <= 39; it++) {
                    Resources resources = App.getContext().getResources();
                    // %02d pads the index to two digits: it = 7 gives tzhmxiao07 and it = 12 gives
                    // tzhmxiao12, and these must match the resource names exactly.
                    String format = String.format("tzhmxiao%02d", it);
                    Context context = App.getContext();
                    // getIdentifier returns 0 when no resource of that name and type exists in the
                    // package; that 0 is stored without a check.
                    int identifier = resources.getIdentifier(format, "mipmap", context.getPackageName());
                    Resources resources2 = App.getContext().getResources();
                    String format2 = String.format("tzhmda%02d", it);
                    Context context2 = App.getContext();
                    StickerModel.stickerModel1.add(new StickerModel(identifier, resources2.getIdentifier(format2, "raw", context2.getPackageName())));
                }
            }
            return StickerModel.stickerModel1;
        }

        public final ArrayList<StickerModel> getStickerModel2() {
            if (StickerModel.stickerModel2.isEmpty()) {
                // Same scheme as set 1, using the tzwx prefixes and 37 entries, indices 01 to 37.
                for (int it = 1; it <= 37; it++) {
                    Resources resources = App.getContext().getResources();
                    String format = String.format("tzwxxiao%02d", it);
                    Context context = App.getContext();
                    int identifier = resources.getIdentifier(format, "mipmap", context.getPackageName());
                    Resources resources2 = App.getContext().getResources();
                    String format2 = String.format("tzwxda%02d", it);
                    Context context2 = App.getContext();
                    StickerModel.stickerModel2.add(new StickerModel(identifier, resources2.getIdentifier(format2, "raw", context2.getPackageName())));
                }
            }
            return StickerModel.stickerModel2;
        }

        public final ArrayList<StickerModel> getStickerModel3() {
            if (StickerModel.stickerModel3.isEmpty()) {
                // Same scheme, using the tzss prefixes and 23 entries.
                for (int it = 1; it <= 23; it++) {
                    Resources resources = App.getContext().getResources();
                    String format = String.format("tzssxiao%02d", it);
                    Context context = App.getContext();
                    int identifier = resources.getIdentifier(format, "mipmap", context.getPackageName());
                    Resources resources2 = App.getContext().getResources();
                    String format2 = String.format("tzssda%02d", it);
                    Context context2 = App.getContext();
                    StickerModel.stickerModel3.add(new StickerModel(identifier, resources2.getIdentifier(format2, "raw", context2.getPackageName())));
                }
            }
            return StickerModel.stickerModel3;
        }

        public final ArrayList<StickerModel> getStickerModel4() {
            if (StickerModel.stickerModel4.isEmpty()) {
                // Same scheme, using the tzzx prefixes and 28 entries.
                for (int it = 1; it <= 28; it++) {
                    Resources resources = App.getContext().getResources();
                    String format = String.format("tzzxxiao%02d", it);
                    Context context = App.getContext();
                    int identifier = resources.getIdentifier(format, "mipmap", context.getPackageName());
                    Resources resources2 = App.getContext().getResources();
                    String format2 = String.format("tzzxda%02d", it);
                    Context context2 = App.getContext();
                    StickerModel.stickerModel4.add(new StickerModel(identifier, resources2.getIdentifier(format2, "raw", context2.getPackageName())));
                }
            }
            return StickerModel.stickerModel4;
        }

        /**
         * Built fresh on every call, so each caller gets its own list. Each type 1 to 4 is paired,
         * in order, with its _1 variant.
         */
        public final ArrayList<StickerModel> getStickerTypeModel() {
            ArrayList<StickerModel> arrayList = new ArrayList<>();
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type1, R.mipmap.ic_sticker_type1_1));
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type2, R.mipmap.ic_sticker_type2_1));
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type3, R.mipmap.ic_sticker_type3_1));
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type4, R.mipmap.ic_sticker_type4_1));
            return arrayList;
        }

        /**
         * Also not cached: six entries, each pairing a small mask mipmap with its big counterpart,
         * numbered 01 to 06.
         */
        public final ArrayList<StickerModel> getMaskShapeModel() {
            ArrayList<StickerModel> arrayList = new ArrayList<>();
            arrayList.add(new StickerModel(R.mipmap.ic_mask01, R.mipmap.ic_mask_big01));
            arrayList.add(new StickerModel(R.mipmap.ic_mask02, R.mipmap.ic_mask_big02));
            arrayList.add(new StickerModel(R.mipmap.ic_mask03, R.mipmap.ic_mask_big03));
            arrayList.add(new StickerModel(R.mipmap.ic_mask04, R.mipmap.ic_mask_big04));
            arrayList.add(new StickerModel(R.mipmap.ic_mask05, R.mipmap.ic_mask_big05));
            arrayList.add(new StickerModel(R.mipmap.ic_mask06, R.mipmap.ic_mask_big06));
            return arrayList;
        }
    }
}
