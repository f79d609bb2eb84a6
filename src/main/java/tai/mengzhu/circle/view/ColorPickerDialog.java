/*
 * Builds its dialog in code: a preview strip and a ColorPickerView, both 40 dp high, stacked in a
 * vertical LinearLayout inside an AlertDialog. The color field starts from setColor, follows every
 * pick on the bar, and is what the positive button passes on. setColor and the listener are read
 * when the dialog is built, so they should be set before it is shown.
 */
package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import tai.mengzhu.circle.util.DimenUtil;

/**
 * Picks a colour on a ColorPickerView with a preview swatch; 确定 hands it to the listener.
 */
public class ColorPickerDialog extends DialogFragment {
    private int color;
    private OnColorPickListener listener;

    /**
     * cancelable decides whether back or a tap outside can close the dialog.
     */
    public ColorPickerDialog(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setOnColorPickListener(OnColorPickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 40 dp in pixels serves as each strip's height, and half of it serves as the side and top
        // padding. At density 3 that is 120 px with 60 px padding.
        int height = DimenUtil.dp2px(requireContext(), 40);
        View preview = new View(requireContext());
        preview.setBackgroundColor(color);
        ColorPickerView picker = new ColorPickerView(requireContext());
        picker.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView view, int picked) {
                // Kept in the field so the positive button reports the last touched colour rather
                // than the initial one.
                color = picked;
                preview.setBackgroundColor(picked);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView view) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView view) {
            }
        });
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(height / 2, height / 2, height / 2, 0);
        content.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, height);
        content.addView(picker, LinearLayout.LayoutParams.MATCH_PARENT, height);
        return new AlertDialog.Builder(requireContext())
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // With no listener the pick is dropped, though the button still closes the
                    // dialog.
                    if (listener != null) {
                        listener.onColorPick(color);
                    }
                })
                .create();
    }

    public interface OnColorPickListener {
        void onColorPick(int color);
    }
}
