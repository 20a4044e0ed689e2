package cn.com.valnevik.appui.jyhd.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * 月份选择: a date picker showing year and month only. The theme (R.style.MyDialogTime) gives the
 * spinner picker, whose day column is hidden; the title shows the picked "year-month".
 */
public class MonPickerDialog extends DatePickerDialog {

    public MonPickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
        getDatePicker().setCalendarViewShown(false);
        View day = getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        if (day != null) {
            day.setVisibility(View.GONE);
        }
        setTitle(year + "-" + (monthOfYear + 1));
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        super.onDateChanged(view, year, monthOfYear, dayOfMonth);
        setTitle(year + "-" + (monthOfYear + 1));
    }
}
