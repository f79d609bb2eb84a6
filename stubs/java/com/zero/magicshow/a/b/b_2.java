// Stand-in for the unserved com.zero.magicshow library: colour, name and thumbnail of each filter.
package com.zero.magicshow.a.b;

import com.dakod.huantubi.siaoqas.R;

public class b_2 {
    private static final int[] COLORS = {R.color.magicshow_filter_none, R.color.magicshow_filter_warm, R.color.magicshow_filter_cool,
            R.color.magicshow_filter_gray, R.color.magicshow_filter_sepia, R.color.magicshow_filter_vintage, R.color.magicshow_filter_fresh};
    private static final String[] NAMES = {"原图", "暖色", "冷色", "黑白", "怀旧", "复古", "清新"};

    // Index in a.a; 0 (原图) for types not in the list.
    private static int i(com.zero.magicshow.b.b.c.b_2 t) {
        for (int i = 0; i < a.a.length; i++) if (a.a[i] == t) return i;
        return 0;
    }

    public static int a(com.zero.magicshow.b.b.c.b_2 t) { return COLORS[i(t)]; }
    public static String b(com.zero.magicshow.b.b.c.b_2 t) { return NAMES[i(t)]; }
    public static int c(com.zero.magicshow.b.b.c.b_2 t) { return R.drawable.magicshow_filter_thumb; }
}
