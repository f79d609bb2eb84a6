// Stand-in for the unserved com.zero.magicshow library: the filter list shown to the user.
package com.zero.magicshow.a.b;

import com.zero.magicshow.b.b.c.b_2;

public class a {
    public static final b_2[] a = {b_2.NONE, b_2.WARM, b_2.COOL, b_2.GRAY, b_2.SEPIA, b_2.VINTAGE, b_2.FRESH};
}
