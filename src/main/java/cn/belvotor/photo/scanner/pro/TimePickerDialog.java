/*
 * Wraps a DatePickerDialog that opens on today's date and reports the day the user picks to a
 * listener.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a day; the choice is handed over as the start of that day.
 */
public class TimePickerDialog {
    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerDialog(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DatePickerDialog build() {
        Calendar now = Calendar.getInstance();
        // The picker's month is zero-based, the same as Calendar's, so it goes into set unchanged.
        return new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            // clear() zeroes the hour, minute, second and millisecond, so the Date falls at local
            // midnight; without it the current time of day would stay in the result.
            chosen.clear();
            chosen.set(year, month, day);
            // The picker widget itself is handed over as the view.
            listener.onTimeSelect(chosen.getTime(), picker);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }
}
