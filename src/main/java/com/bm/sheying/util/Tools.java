package com.bm.sheying.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.view.common.LoginActivity;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small static helpers shared by the screens. Times are "yyyy-MM-dd HH:mm:ss" strings.
 */
public class Tools {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * True for null, "" and whitespace-only text.
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Session expired (status 2): the saved user is blanked, as the logout in SettingsActivity does,
     * the session is marked logged out and the login screen opens.
     */
    public static void loginFailure(Context context) {
        UserHelper.saveUser(new User());
        AuthorityContext.getContext().loggedOut();
        Intent intent = LoginActivity.getLaunchIntent(context, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A number with two decimals and no grouping, e.g. "12.5" gives "12.50". Empty or non-numeric
     * input gives "0.00".
     */
    public static String getFloatDotStr(String number) {
        try {
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /**
     * Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when it is null or cannot be read.
     */
    public static long getTimeStamp(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Whether the date part ("yyyy-MM-dd", anything after it is ignored) is today.
     */
    public static boolean IsToday(String time) throws ParseException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return day.format(day.parse(time)).equals(day.format(new Date()));
    }

    /**
     * Countdown text "HH:mm:ss"; a negative count shows "00:00:00".
     */
    public static String getCountTime(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /**
     * Display form of an 11-digit phone, e.g. 138****1234; other text is returned as it is.
     */
    public static String getPhoneString(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Hides the soft keyboard of the window that holds the view.
     */
    public static void CloseInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the soft keyboard for the field; callers request focus first.
     */
    public static void OpenInputMethod(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Readable size, e.g. 1536 gives "1.50KB".
     */
    public static String getDataSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return (unit == 0 ? String.valueOf(size) : new DecimalFormat("0.00").format(value)) + units[unit];
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean validatePhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
