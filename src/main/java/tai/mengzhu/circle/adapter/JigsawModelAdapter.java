/*
 * Shows every predefined puzzle layout from PuzzleUtils as a small preview, which the user can
 * pick from. The checked preview swaps both its frame background and its grid line color.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;
import com.xiaopo.flying.puzzle.PuzzleUtils;

public class JigsawModelAdapter extends BaseCheckPositionAdapter<PuzzleLayout, BaseViewHolder> {

    public JigsawModelAdapter() {
        super(R.layout.item_jigsaw_model, PuzzleUtils.getAllPuzzleLayouts());
        // With -1 no row starts out checked, because the item positions looked up in convert are 0
        // or higher.
        checkPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, PuzzleLayout item) {
        QMUIFrameLayout qfl_item = helper.findView(R.id.qfl_item);
        // Rounds the card corners by 5dp, converted to pixels for the device density.
        qfl_item.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        SquarePuzzleView item_puzzle = helper.getView(R.id.item_puzzle);
        item_puzzle.setNeedDrawLine(true);
        item_puzzle.setNeedDrawOuterLine(true);
        // Touch is off, so the preview only draws the layout's grid and cannot be dragged.
        item_puzzle.setTouchEnable(false);
        item_puzzle.setPuzzleLayout(item);
        int lineColor;
        // The checked layout gets the first background with black lines. Every other layout gets
        // the second background with white lines, so the lines stay visible against each
        // background.
        if (getItemPosition(item) == checkPosition) {
            qfl_item.setBackgroundColor(Color.parseColor("#FFEC44"));
            lineColor = Color.BLACK;
        } else {
            qfl_item.setBackgroundColor(Color.parseColor("#412B5F"));
            lineColor = Color.WHITE;
        }
        item_puzzle.setLineColor(lineColor);
    }

}
