/*
 * Template for the app's screens. onCreate fills the four context fields, inflates getLayoutId(),
 * binds ButterKnife views and only then calls init, so subclasses can use mContext and their bound
 * views there. The other members are overridable hooks and helpers: requestPermission ends in
 * saveImage or cancelSave, both empty here. At most one loading dialog is kept in loadingDialog.
 */
package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quexin.pickmedialib.utils.permission.PermissionUtils;

/**
 * Base of every screen: sets the layout, binds the views, then calls init(). It also holds the
 * loading and tip dialogs and the storage permission step of saving. Ads are a service that is
 * not rebuilt here: showAd() goes straight on to handlePendingAction() and showBanner() leaves
 * its containers empty.
 */
public abstract class AdActivity extends AppCompatActivity {
    /**
     * All four fields point to this same activity; they are alternative names, not separate
     * objects.
     */
    protected Context context;
    protected Context mContext;
    protected Activity activity;
    protected Activity mActivity;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setContentView and init so both can use them.
        context = mContext = activity = mActivity = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also precede init, which uses them.
        ButterKnife.bind(this);
        init();
    }

    protected void showAd() {
        handlePendingAction();
    }

    // 广告关闭后要执行的操作
    protected void handlePendingAction() {
    }

    /**
     * Empty, so subclasses can pass their banner containers and nothing is added to them.
     */
    protected void showBanner(ViewGroup banner, ViewGroup banner2) {
    }

    protected void closePage() {
        finish();
    }

    protected void showLoading(String message) {
        // Dismisses any earlier dialog first. Otherwise it would stay on screen with no field left
        // that refers to it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that repeated hideLoading calls do nothing.
            loadingDialog = null;
        }
    }

    protected void showSuccessTip(View view, String message) {
        showTip(view, message, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    protected void showErrorTip(View view, String message) {
        showTip(view, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    private void showTip(View view, String message, int iconType) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(message)
                .create();
        tipDialog.show();
        // The tip closes itself after 1500 ms; the view only supplies the message queue for that
        // delay.
        view.postDelayed(tipDialog::dismiss, 1500);
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // 申请权限：同意后保存，拒绝后取消保存
    protected void requestPermission(String permission) {
        // Because the grant and denial hooks are empty here, a subclass that does not override
        // saveImage sees no effect from a grant.
        PermissionUtils.requestPermissions(this, "", new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                saveImage();
            }

            @Override
            public void onDenied() {
                cancelSave();
            }
        }, permission);
    }

    protected void saveImage() {
    }

    protected void cancelSave() {
    }
}
