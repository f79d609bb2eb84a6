/*
 * Parses the fixed palette of hex strings into colour ints, keeping their order. A new list is
 * built on each call, so callers may change it freely.
 */
package tai.mengzhu.circle.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorUtils {
    private static final String[] COLORS = {"#000000", "#FFFFFF", "#E02020", "#FA6400", "#F7B500",
            "#6DD400", "#44D7B6", "#32C5FF", "#0091FF", "#6236FF", "#B620E0"};

    // 调色板颜色
    public static List<Integer> getColorList() {
        List<Integer> list = new ArrayList<>();
        for (String color : COLORS) {
            list.add(Color.parseColor(color));
        }
        return list;
    }
}
