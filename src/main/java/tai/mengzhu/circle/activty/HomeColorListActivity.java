/*
 * Shows one colour card taken from the intent: its image is loaded through Glide, and its colours
 * fill a vertical list. The adapter gets copy as its listener and calls it with the tapped text.
 * copy puts that text on the system clipboard and confirms it with a toast. The caller must put a
 * CardModel under "model" before starting this screen.
 */
package tai.mengzhu.circle.activty;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.HomeColorAdapter;
import tai.mengzhu.circle.entity.CardModel;

/**
 * One colour card (extra "model"): its image and its colours; tapping a hex or r,g,b text copies it.
 */
public class HomeColorListActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_color_list;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("色卡详情");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The extra is cast straight to CardModel, and both model.img and model.mList are read
        // from it without a check.
        CardModel model = (CardModel) getIntent().getSerializableExtra("model");
        Glide.with(this).load(model.img).into((ImageView) findViewById(R.id.img));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        HomeColorAdapter adapter = new HomeColorAdapter().setListener(this::copy);
        adapter.setList(model.mList);
        rv.setAdapter(adapter);
    }

    private void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "color" is only the clip's label; the clip text is exactly the string the adapter
        // passed, whether hex or r,g,b.
        clipboard.setPrimaryClip(ClipData.newPlainText("color", text));
        showToast("已复制 " + text);
    }
}
