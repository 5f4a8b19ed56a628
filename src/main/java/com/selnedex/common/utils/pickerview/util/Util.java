/*
 * Opens the module's pickers: the event time picker and the GPS upload interval picker.
 */
package com.selnedex.common.utils.pickerview.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.NumberPicker;

import com.selnedex.common.utils.pickerview.TimePickerView;

public class Util {

    /** Upload intervals offered, in seconds: option i stands for i + 1 seconds. */
    private static final int GPS_INTERVAL_OPTIONS = 60;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public static TimePickerView alertTimerPicker(Activity activity, TimePickerView.Type type, String title,
                                                  TimePickerView.OnTimeSelectListener listener) {
        TimePickerView picker = new TimePickerView(activity, type);
        picker.setTitle(title);
        picker.setOnTimeSelectListener(listener);
        picker.show();
        return picker;
    }

    public static AlertDialog alertBottomGPSInterval(Activity activity, OnOptionsSelectListener listener) {
        String[] labels = new String[GPS_INTERVAL_OPTIONS];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (i + 1) + "s";
        }
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(14);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOptionsSelect(picker.getValue(), 0, 0))
                .create();
        dialog.show();
        return dialog;
    }
}
