/*
 * Shows the color cards from CardModel.getData in a two-column grid, and tapping a card opens
 * HomeColorListActivity for it. The card travels as the "model" extra, so CardModel has to be a
 * type that Intent.putExtra accepts.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.Tab3Adapter3;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.CardModel;

public class MoreSeKaActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private Tab3Adapter3 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moreseka;
    }

    @Override
    protected void init() {
        topBar.setTitle("色卡");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The span count of 2 matches the layout manager, and both spacing values are 15dp
        // converted to pixels.
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 15), QMUIDisplayHelper.dp2px(mContext, 15)));
        adapter = new Tab3Adapter3();
        adapter.setOnItemClickListener(this::onItemClick);
        rv.setAdapter(adapter);
        adapter.setList(CardModel.getData());
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field, not from the listener's parameter of the same name.
        CardModel cardModel = this.adapter.getItem(position);
        Intent intent = new Intent(mContext, HomeColorListActivity.class);
        intent.putExtra("model", cardModel);
        startActivity(intent);
    }
}
