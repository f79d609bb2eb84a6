package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list with one checked row at checkPosition (-1 for none).
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected int checkPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public boolean canCheck(int position) {
        return position != checkPosition;
    }

    /**
     * Moves the check to position and rebinds the old and new rows. Returns false when that row
     * was already checked.
     */
    public boolean updateCheck(int position) {
        if (!canCheck(position)) {
            return false;
        }
        int old = checkPosition;
        checkPosition = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
        return true;
    }
}
