/*
 * The caller sets title, date, request code and both callbacks through the setters, then shows the
 * dialog. onCreateView reads title and date only once, so setter calls made later do not change a
 * picker that is already open. Both the day tap and the toolbar's navigation icon end in
 * dismissDialog. That method only forwards to the owner's callback, so without a callbackDismiss
 * the picker stays open.
 */
package irs.mobile.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import irs.mobile.app.R;
import irs.mobile.app.train.RobotoCalendarView;

import java.util.Date;

/**
 * A date picker laid over the screen: a month calendar opened on the given date. The tapped day goes
 * to callbackResult with the request code, then callbackDismiss closes the picker.
 */
public class FragmentDialogDate extends DialogFragment implements RobotoCalendarView.RobotoCalendarListener {

    private String title = "";
    /**
     * Echoed unchanged in sendResult, so one listener can tell several pickers apart; it defaults
     * to 0.
     */
    private int request_code = 0;
    /**
     * Defaults to now when setDate is never called, and is handed to the calendar's setDate.
     */
    private Date date = new Date();
    private CallbackResult callbackResult;
    private CallbackDismiss callbackDismiss;

    public interface CallbackResult {
        void sendResult(int requestCode, Date date);
    }

    public interface CallbackDismiss {
        void dismiss();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRequestCode(int requestCode) {
        this.request_code = requestCode;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setOnCallbackResult(CallbackResult callbackResult) {
        this.callbackResult = callbackResult;
    }

    public void setOnCallbackDismiss(CallbackDismiss callbackDismiss) {
        this.callbackDismiss = callbackDismiss;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_dialog_date, container, false);
        Toolbar toolbar = root_view.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        // The navigation icon closes nothing by itself; it only reaches callbackDismiss.
        toolbar.setNavigationOnClickListener(v -> dismissDialog());
        RobotoCalendarView calendar = root_view.findViewById(R.id.robotoCalendarPicker);
        calendar.setShortWeekDays(true);
        calendar.showDateTitle(true);
        calendar.setDate(date);
        calendar.setRobotoCalendarListener(this);
        return root_view;
    }

    @Override
    public void onDayClick(Date daySelectedDate) {
        if (callbackResult != null) callbackResult.sendResult(request_code, daySelectedDate);
        dismissDialog();
    }

    /**
     * Long presses and the left and right buttons report nothing to the caller.
     */
    @Override
    public void onDayLongClick(Date daySelectedDate) {
    }

    @Override
    public void onRightButtonClick() {
    }

    @Override
    public void onLeftButtonClick() {
    }

    /**
     * The fragment never calls dismiss() on itself; closing is left entirely to the owner.
     */
    private void dismissDialog() {
        if (callbackDismiss != null) callbackDismiss.dismiss();
    }
}
