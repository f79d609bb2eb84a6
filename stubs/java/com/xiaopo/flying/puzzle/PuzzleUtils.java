// Stand-in for the unserved com.xiaopo.flying.puzzle library: the built-in layouts.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PuzzleUtils {
    private static RectF r(float l, float t, float rt, float b) { return new RectF(l, t, rt, b); }

    // Left/right halves, top/bottom halves, three columns, three rows, 2x2 grid, one big plus two small.
    public static List<PuzzleLayout> getAllPuzzleLayouts() {
        float h = .5f, a = 1 / 3f, b = 2 / 3f;
        List<PuzzleLayout> list = new ArrayList<>();
        list.add(new PuzzleLayout(r(0, 0, h, 1), r(h, 0, 1, 1)));
        list.add(new PuzzleLayout(r(0, 0, 1, h), r(0, h, 1, 1)));
        list.add(new PuzzleLayout(r(0, 0, a, 1), r(a, 0, b, 1), r(b, 0, 1, 1)));
        list.add(new PuzzleLayout(r(0, 0, 1, a), r(0, a, 1, b), r(0, b, 1, 1)));
        list.add(new PuzzleLayout(r(0, 0, h, h), r(h, 0, 1, h), r(0, h, h, 1), r(h, h, 1, 1)));
        list.add(new PuzzleLayout(r(0, 0, b, 1), r(b, 0, 1, h), r(b, h, 1, 1)));
        return list;
    }
}
