/*
 * Keeps a list of saved Password records behind a four-digit PIN stored in preferences under
 * "secret". On a btn click, the four one-character fields are joined into inputBuffer, and
 * onPinEntered moves through three states. State 0 sets the PIN, state 1 confirms it, and state 2
 * unlocks. A correct unlock moves the ViewSwitcher on to its next child. The record list is
 * reloaded from LitePal, newest id first, on every resume, and a long-press deletes a record after
 * a confirm dialog. add_btn opens PswRecord.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.SecretAdapter;
import tai.mengzhu.circle.entity.Password;
import tai.mengzhu.circle.util.PrefsHelper;

public class MmszActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv1)
    EditText edt1;
    @BindView(R.id.tv2)
    EditText edt2;
    @BindView(R.id.tv3)
    EditText edt3;
    @BindView(R.id.tv4)
    EditText edt4;
    @BindView(R.id.viewSwitcher)
    ViewSwitcher mViewSwitcher;
    @BindView(R.id.rv)
    RecyclerView rv;

    private PrefsHelper prefs;
    private SecretAdapter passwordAdapter;
    /**
     * Holds the first entry while state is 1, so the second entry can be compared with it.
     */
    private String firstPassword;
    /**
     * Collects the four digits of one entry. initPinState creates it before any click, and it is
     * replaced after every complete entry.
     */
    private StringBuilder inputBuffer;
    /**
     * 0 设置密码
     * 1 确认密码
     * 2 输入密码解锁
     */
    private int state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mmsz;
    }

    @Override
    protected void init() {
        topbar.setTitle("密码设置").setTextColor(Color.BLACK);
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // prefs must exist before initPinState reads the saved secret.
        prefs = new PrefsHelper(mContext, "sp");
        initPinState();

        // Each field accepts at most one character, so four non-empty fields always give exactly
        // four characters.
        InputFilter[] filters = new InputFilter[]{
                new InputFilter.LengthFilter(1)
        };
        edt1.setFilters(filters);
        edt2.setFilters(filters);
        edt3.setFilters(filters);
        edt4.setFilters(filters);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        passwordAdapter = new SecretAdapter();
        rv.setAdapter(passwordAdapter);
        passwordAdapter.setEmptyView(R.layout.item_empty);
        passwordAdapter.setOnItemLongClickListener(this::onItemLongClick);
    }

    @OnClick({R.id.btn, R.id.add_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.btn) {
            // Any empty field stops here with a toast, and inputBuffer is left unchanged.
            if (edt1.getText().toString().isEmpty() ||
                    edt2.getText().toString().isEmpty() ||
                    edt3.getText().toString().isEmpty() ||
                    edt4.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "请先输入4位密码", Toast.LENGTH_SHORT).show();
                return;
            }
            inputBuffer.append(edt1.getText().toString());
            inputBuffer.append(edt2.getText().toString());
            inputBuffer.append(edt3.getText().toString());
            inputBuffer.append(edt4.getText().toString());
            onPinEntered();
        } else {
            // @OnClick covers only btn and add_btn, so this branch runs for add_btn.
            Intent intent = new Intent(mContext, PswRecord.class);
            startActivity(intent);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("是否删除此项")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> deletePassword(adapter, position, dialog, index))
                .show();
        // Returning true marks the long click as handled.
        return true;
    }

    /**
     * Deletes the record at the given position, then reloads the whole list from the database
     * instead of removing one row.
     */
    private void deletePassword(BaseQuickAdapter adapter, int position, QMUIDialog dialog, int index) {
        ((Password) adapter.getItem(position)).delete();
        loadPasswords();
        dialog.dismiss();
    }

    private void loadPasswords() {
        // "id desc" puts the most recently inserted records first.
        List<Password> passwords = LitePal.order("id desc").find(Password.class);
        passwordAdapter.setList(passwords);
    }

    // 4位密码控件组输入完成回调
    private void onPinEntered() {
        // The click path builds a fresh four-character buffer, so this check holds for every click
        // that passes the empty-field test: "1","2","3","4" becomes "1234".
        if (inputBuffer.length() == 4) {
            switch (state) {
                case 0: // 设置密码流程
                    state = 1;
                    title.setText("请再次输入密码确认");
                    Toast.makeText(mContext, "请再次输入密码确认", Toast.LENGTH_SHORT).show();
                    clearPinInputs();
                    // The value is read from the buffer, not from the fields, so clearing the
                    // fields just before does not affect it.
                    firstPassword = inputBuffer.toString();
                    break;
                case 1: // 确认密码流程
                    // If the first entry is "1234" and the second is "1243", the flow returns to
                    // state 0 and the stored secret is set to an empty string.
                    if (firstPassword.equals(inputBuffer.toString())) {
                        // The secret is saved only once it is confirmed.
                        prefs.put("secret", firstPassword);
                        title.setText("输入密码解锁");
                        Toast.makeText(mContext, "输入密码解锁", Toast.LENGTH_SHORT).show();
                        clearPinInputs();
                        showSuccessTip(topbar, "设置成功");
                        state = 2;
                    } else {
                        state = 0;
                        title.setText("请设置密码");
                        Toast.makeText(mContext, "请设置密码", Toast.LENGTH_SHORT).show();
                        clearPinInputs();
                        firstPassword = "";
                        // 两次不一致时清除未确认的密码
                        prefs.put("secret", "");
                        showErrorTip(topbar, "两次密码不一致");
                    }
                    break;
                default: // 输入密码解锁流程
                    // An empty string is the default, and it is compared with the whole four-digit
                    // entry.
                    String stored = prefs.get("secret", "");
                    if (inputBuffer.toString().equals(stored)) {
                        showSuccessTip(topbar, "成功解锁");
                        clearPinInputs();
                        showRecordTitle();
                        // state stays 2, so a later entry would again be checked against the
                        // stored secret.
                        mViewSwitcher.showNext();
                    } else {
                        showErrorTip(topbar, "密码错误");
                        clearPinInputs();
                    }
                    break;
            }
            // A new builder after each complete entry makes the next click start from length 0.
            inputBuffer = new StringBuilder();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPasswords();
    }

    private void clearPinInputs() {
        edt1.setText("");
        edt2.setText("");
        edt3.setText("");
        edt4.setText("");
    }

    // 切换到记录视图时更新标题
    private void showRecordTitle() {
        topbar.setTitle("密码记录");
    }

    /**
     * An empty or missing secret starts in set mode (state 0); any stored value starts in unlock
     * mode (state 2).
     */
    private void initPinState() {
        inputBuffer = new StringBuilder();
        if (TextUtils.isEmpty(prefs.get("secret", ""))) {
            state = 0;
            title.setText("请设置密码");
        } else {
            title.setText("输入密码解锁");
            state = 2;
        }
    }
}
