/*
 * A drawing screen whose mode comes from the "type" extra. Type 0 gives canvas code 1 with a black
 * pen of width 10, and type 1 gives canvas code 2 with a "#FF4081" pen of width 60. color_picker
 * puts its color into the middle slot of color_list, and a pick from color_list sets the pen
 * color. The seek bar shows and sets the pen width as its progress plus 5. Save asks for storage
 * write permission, writes the canvas bitmap to the app's image directory, and closes the screen
 * 500 ms later.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dakod.huantubi.siaoqas.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.ImageUtils;
import com.quexin.pickmedialib.utils.permission.PermissionUtils;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.view.ColorPickerView;
import tai.mengzhu.circle.view.writingpen.NewDrawPenView;

public class PenDrawActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.draw_pen_view)
    NewDrawPenView draw_pen_view;
    @BindView(R.id.color_picker)
    ColorPickerView color_picker;
    @BindView(R.id.color_list)
    ColorPickerView color_list;
    @BindView(R.id.sb_size)
    SeekBar sb_size;
    @BindView(R.id.tv_size)
    TextView tv_size;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pen;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(this::onSaveClick);
        // Any type other than 0 or 1 skips both cases, leaving the title and the view's own
        // defaults. The listeners are still bound.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                topbar.setTitle("素描画");
                draw_pen_view.setCanvasCode(1);
                tv_size.setText("10");
                sb_size.setProgress(10);
                color_list.setColors(Color.BLACK, Color.BLACK, Color.WHITE);
                draw_pen_view.setPenColor(Color.BLACK);
                draw_pen_view.setPenWidth(10);
                break;
            case 1:
                topbar.setTitle("水彩画");
                draw_pen_view.setCanvasCode(2);
                tv_size.setText("60");
                sb_size.setProgress(60);
                color_list.setColors(Color.BLACK, Color.parseColor("#FF4081"), Color.WHITE);
                draw_pen_view.setPenColor(Color.parseColor("#FF4081"));
                draw_pen_view.setPenWidth(60);
                break;
        }
        // The listeners are bound after the initial values, so the setProgress calls above never
        // reach the progress listener.
        bindListeners();
    }

    /**
     * type becomes the "type" extra. Only 0 and 1 set up a mode.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PenDrawActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * A denied request does nothing and the screen stays open.
     */
    private void onSaveClick(View view) {
        PermissionUtils.requestPermissions(mActivity, "用于保存绘画", new PermissionUtils.PermissionCallback() {
            @Override
            public void onDenied() {
                // 无操作
            }

            @Override
            public void onGranted() {
                // Saving runs on the UI thread inside the callback. The finish call is then posted
                // to run 500 ms later.
                saveBitmap();
                topbar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void bindListeners() {
        color_picker.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                // Only the middle color changes, and the black and white ends stay. The pen color
                // changes only when the user then picks from color_list.
                color_list.setColors(Color.BLACK, color, Color.WHITE);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {
            }
        });
        color_list.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                draw_pen_view.setPenColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {
            }
        });
        sb_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows progress plus 5, so progress 0 reads "5" and progress 60 reads
                // "65".
                tv_size.setText(progress + 5 + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The width is applied only when the drag ends, not during it, with the same +5
                // offset as the label.
                draw_pen_view.setPenWidth(sb_size.getProgress() + 5);
            }
        });
    }

    private void saveBitmap() {
        // The bitmap is taken from the drawing view at the moment of saving.
        ImageUtils.saveBitmap(this, draw_pen_view.getBitmap(), App.getInstance().getImgDir());
        showToast("保存成功");
    }

}
