// Stand-in for the unserved com.xiaopo.flying.puzzle library: a layout as cells in fractions (0..1) of the square.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.Arrays;
import java.util.List;

public class PuzzleLayout {
    private final List<RectF> cells;
    public PuzzleLayout(RectF... cells) { this.cells = Arrays.asList(cells); }
    public List<RectF> getCells() { return cells; }
}
