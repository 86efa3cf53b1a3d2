/*
 * Holds a time picker dialog set to the current hour and minute in 12-hour mode. Its listener
 * writes the picked time into a shared Calendar and formats it as hours and minutes in the
 * Brazilian locale.
 */
package com.fendario.vetfacilbrasil.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendario.vetfacilbrasil.common.VETUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimerPickerView extends FrameLayout {
    private TimePickerDialog mTimePickerDialog;
    private Calendar mCalendarCurrentTime;

    public TimerPickerView(@NonNull Context context) {
        super(context);
        setup(context);
    }

    public TimerPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        mCalendarCurrentTime = Calendar.getInstance();
        // The listener field is already set here because field initializers run before the rest of
        // the constructor body.
        mTimePickerDialog = new TimePickerDialog(context, time, mCalendarCurrentTime.get(Calendar.HOUR_OF_DAY),
                mCalendarCurrentTime.get(Calendar.MINUTE), false);
    }

    private final String timeFormat = "HH:mm";

    TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Only the hour and minute change; the calendar keeps the date it was created with.
            mCalendarCurrentTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendarCurrentTime.set(Calendar.MINUTE, minute);
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, VETUtil.localeBrazil());
            String time = sdf.format(mCalendarCurrentTime.getTime());
        }
    };

}
