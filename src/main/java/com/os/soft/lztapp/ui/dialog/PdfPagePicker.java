/*
 * Lets the user pick a page number from a wheel whose range, starting item and item formatter come
 * from newInstance. When OK is tapped, it passes the chosen position and number to an
 * OnNumberPickedListener. onCreateView inflates the layout, and initView configures the wheel and
 * wires the two buttons. wheelLayout is public so callers can reach the wheel once the view
 * exists.
 */
package com.os.soft.lztapp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.os.soft.lztapp.R;

/**
 * A page-number wheel dialog. The range, default and formatter are passed only through newInstance
 * fields and are applied when the view is created; a picker the fragment manager recreates (for
 * example after rotation) has none of them nor its listener, so it closes instead of showing.
 */
public class PdfPagePicker extends DialogFragment {
    private WheelFormatter formatter;
    private OnNumberPickedListener onNumberPickedListener;
    public NumberWheelLayout wheelLayout;
    private int max;
    private int min;
    private int defaultValue;

    private void initView(View root) {
        wheelLayout = root.findViewById(R.id.number_layout);
        wheelLayout.getWheelView().setFormatter(formatter);
        // Items run from min to max in steps of 1, using the fields newInstance stored.
        wheelLayout.setRange(min, max, 1);
        wheelLayout.setDefaultPosition(defaultValue);
        root.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without notifying the listener.
                dismiss();
            }
        });
        root.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onNumberPickedListener != null) {
                    // The wheel is read only when a listener is set. The current item is cast to
                    // Number because the wheel returns it as a plain object.
                    int pos = wheelLayout.getWheelView().getCurrentPosition();
                    Number num = (Number) wheelLayout.getWheelView().getCurrentItem();
                    onNumberPickedListener.onNumberPicked(pos, num);
                }
            }
        });
    }

    public static PdfPagePicker newInstance(int min, int max, int defaultValue, WheelFormatter formatter) {
        PdfPagePicker pdfPagePicker = new PdfPagePicker();
        pdfPagePicker.setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonDialogTheme);
        pdfPagePicker.formatter = formatter;
        pdfPagePicker.max = max;
        pdfPagePicker.min = min;
        pdfPagePicker.defaultValue = defaultValue;
        return pdfPagePicker;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the fragment was recreated. showsDialog is turned off
        // before dismissing, so no dialog window is shown for it.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_page_picker, container, false);
        initView(root);
        return root;
    }

    /**
     * Call this after newInstance and before OK is tapped. If no listener is set, OK only closes
     * the dialog.
     */
    public final void setOnNumberPickedListener(OnNumberPickedListener onNumberPickedListener) {
        this.onNumberPickedListener = onNumberPickedListener;
    }
}
