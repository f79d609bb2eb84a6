/*
 * Shows saved account entries, each prefixed with its label: account for name, platform for title
 * and password for psw.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dakod.huantubi.siaoqas.R;

import tai.mengzhu.circle.entity.Password;

public class SecretAdapter extends BaseQuickAdapter<Password, BaseViewHolder> {

    public SecretAdapter( ) {
        super(R.layout.item_psw);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Password item) {
        // The label and the value are joined into one string. A null field would show as the text
        // "null".
        helper.setText(R.id.name,"账号："+item.name);
        helper.setText(R.id.title,"平台："+item.title);
        helper.setText(R.id.psw,"密码："+item.psw);
    }
}
