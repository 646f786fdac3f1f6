// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework, not served): a bottom dialog with
// the caller's header view over an android.widget.DatePicker; mode 0 picks year, month and day,
// mode 1 year and month. Months are 1-12, as the caller counts them.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Shows the platform date picker in a plain dialog, whereas AndroidPicker draws its own wheel
 * views; the styling setters below are accepted but change nothing.
 */
public class DatePicker {
    private final Activity activity;
    private final int mode;
    private final android.widget.DatePicker wheel;
    private View headerView;
    private int gravity;
    private boolean cancelOnTouchOutside;
    private Dialog dialog;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        wheel = new android.widget.DatePicker(activity);
        wheel.setCalendarViewShown(false);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
    }

    public void setHeaderView(View view) {
        headerView = view;
    }

    public View getHeaderView() {
        return headerView;
    }

    /** Labels after the wheels' numbers; the platform picker shows none. */
    public void setLabel(String year, String month, String day) {
    }

    /**
     * This and the next three setters do nothing in this stub, whereas AndroidPicker applies the
     * divider colour, line spacing, text colour and top line to its wheels.
     */
    public void setDividerColor(int color) {
    }

    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setTextColor(int color) {
    }

    public void setTopLineVisible(boolean visible) {
    }

    private static long millis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    public void setRangeStart(int year, int month, int day) {
        wheel.setMinDate(millis(year, month, day));
    }

    public void setRangeEnd(int year, int month, int day) {
        wheel.setMaxDate(millis(year, month, day));
    }

    /** Year-and-month mode: the end is the last day of that month. */
    public void setRangeEnd(int year, int month) {
        wheel.setMaxDate(millis(year, month + 1, 1) - 1);
    }

    public void setSelectedItem(int year, int month, int day) {
        wheel.updateDate(year, month - 1, mode == 1 ? 1 : day);
    }

    public String getSelectedYear() {
        return String.valueOf(wheel.getYear());
    }

    public String getSelectedMonth() {
        return String.valueOf(wheel.getMonth() + 1);
    }

    public String getSelectedDay() {
        return String.valueOf(wheel.getDayOfMonth());
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (headerView != null) {
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            content.addView(headerView);
        }
        if (wheel.getParent() != null) {
            ((ViewGroup) wheel.getParent()).removeView(wheel);
        }
        content.addView(wheel);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (gravity != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(gravity);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
