/*
 * Builds a Password from three text fields when the save button is tapped. If any field is empty,
 * the button shows a toast and the screen stays open with the input kept. Otherwise the record is
 * stored through LitePal and the screen closes.
 */
package tai.mengzhu.circle.activty;

import android.widget.EditText;

import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.Password;

/**
 * Adds a password record: 账号, 平台 and 密码 are all required.
 */
public class PswRecord extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_psw_record;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("添加记录");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText name = findViewById(R.id.et_name);
        EditText title = findViewById(R.id.et_title);
        EditText psw = findViewById(R.id.et_psw);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            Password password = new Password();
            password.name = name.getText().toString();
            password.title = title.getText().toString();
            password.psw = psw.getText().toString();
            // Values are taken as typed, with no trimming, so a field holding only spaces passes
            // this check.
            if (password.name.isEmpty() || password.title.isEmpty() || password.psw.isEmpty()) {
                showToast("请填写账号、平台和密码");
                return;
            }
            // save() on a fresh object inserts a new row each time. finish runs only after it, so
            // a rejected form never closes the screen.
            password.save();
            finish();
        });
    }
}
