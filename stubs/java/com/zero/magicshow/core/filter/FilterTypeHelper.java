// Stand-in for the unserved com.zero.magicshow library: the filter list shown to the user, with the colour, name and thumbnail of each filter.
package com.zero.magicshow.core.filter;

import com.dakod.huantubi.siaoqas.R;

public class FilterTypeHelper {
    public static final MagicFilterType[] TYPES = {MagicFilterType.NONE, MagicFilterType.WARM, MagicFilterType.COOL,
            MagicFilterType.GRAY, MagicFilterType.SEPIA, MagicFilterType.VINTAGE, MagicFilterType.FRESH};
    private static final int[] COLORS = {R.color.magicshow_filter_none, R.color.magicshow_filter_warm, R.color.magicshow_filter_cool,
            R.color.magicshow_filter_gray, R.color.magicshow_filter_sepia, R.color.magicshow_filter_vintage, R.color.magicshow_filter_fresh};
    private static final String[] NAMES = {"原图", "暖色", "冷色", "黑白", "怀旧", "复古", "清新"};

    // Index in TYPES; 0 (原图) for types not in the list.
    private static int indexOf(MagicFilterType type) {
        for (int i = 0; i < TYPES.length; i++) if (TYPES[i] == type) return i;
        return 0;
    }

    public static int getColor(MagicFilterType type) { return COLORS[indexOf(type)]; }
    public static String getName(MagicFilterType type) { return NAMES[indexOf(type)]; }
    public static int getThumb(MagicFilterType type) { return R.drawable.magicshow_filter_thumb; }
}
