package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Assigns ImgDetailActivity's rvImage, back and ivDownload fields from the inflated view by id,
 * checking each view's type. Each lookup is required, so a missing id fails while binding; the
 * activity sets its own click listeners.
 */
public class ImgDetailActivity_ViewBinding implements Unbinder {
    @UiThread
    public ImgDetailActivity_ViewBinding(ImgDetailActivity target, View view) {
        target.rvImage = Utils.findRequiredViewAsType(view, R.id.rvImage, "field 'rvImage'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
        target.ivDownload = Utils.findRequiredViewAsType(view, R.id.ivDownload, "field 'ivDownload'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
