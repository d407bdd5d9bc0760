/*
 * Stateless helpers for device and screen facts, pixel conversions, date formatting and parsing,
 * string tidying, network checks and restarting the app. Dates appear as "dd/MM/yy" for display
 * and, for JSON, as "yyyy-MM-dd'T'HH:mm:ss.SSS" with or without a trailing 'Z'. parseFromJson
 * reads both JSON forms; getCurrentDateStringJson writes the UTC form and parseObjDateToJsonStr
 * the local one. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * threads.
 */
package nz.org.solderio.me.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import nz.org.solderio.me.MEApplication;

public class Utils {

    /**
     * Checks if the device is made by Samsung
     */
    public static boolean isSamsung() {
        // Compares against one fixed manufacturer name, ignoring case.
        return Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }

    /**
     * This method converts density independent pixels to device specific pixels.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return A int value to represent px equivalent to dp value
     */
    public static int dpToPx(int dp) {
        // Uses the system display density and truncates, e.g. 10 dp at density 2.625 gives 26.25,
        // returned as 26.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px A value in px (pixels) unit. Which we need to convert into dp
     * @return A int value to represent dp equivalent to px value
     */
    public static int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Truncates too, e.g. 27 px at density 2.625 gives about 10.29, returned as 10.
        return (int) (px / density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static String getCurrentDateString(String dateTemplate) {
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        return getDateString(dateTemplate, date);
    }

    @NonNull
    public static String getDateString(String dateTemplate, Date date) {
        // Uses the default locale and time zone, unlike the English-locale formats below.
        SimpleDateFormat df = new SimpleDateFormat(dateTemplate);
        return df.format(date);
    }

    public static String getCurrentDateStringJson() {
        // The time is written in UTC, as its 'Z' says and parseFromJson reads it.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", BaseConstant.LOCALE_ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(Calendar.getInstance().getTime());
    }

    /**
     *
     * @param boundA input lower bound or upper bound
     * @param boundB input the other one bound
     * @param n input number need to be compare
     * @return if n in the range, return true, else, return false.
     */
    public static boolean isInRange(int boundA, int boundB, int n) {
        boolean ifInRange;
        // Bounds may come in either order and both are inclusive: isInRange(10, 2, 5) takes the
        // else branch and checks 5 >= 2 and 5 <= 10, giving true.
        if (boundB > boundA) {
            ifInRange = n >= boundA && n <= boundB;
        } else {
            ifInRange = n >= boundB && n <= boundA;
        }
        return ifInRange;
    }

    public static boolean isInRange(float boundA, float boundB, float n) {
        boolean ifInRange;
        // Float.compare orders values like the int version and also gives NaN a fixed place, so
        // the comparisons stay consistent.
        if (Float.compare(boundB, boundA) > 0) {
            ifInRange = Float.compare(n, boundA) >= 0 && Float.compare(n, boundB) <= 0;
        } else {
            ifInRange = Float.compare(n, boundB) >= 0 && Float.compare(n, boundA) <= 0;
        }
        return ifInRange;
    }

    public static int getMaxDecimalNum(String numStr) {
        // Counts characters after the first dot: "3.140" gives 5 - 1 - 1 = 3, "5." gives 0 and
        // "42" gives -1.
        return !numStr.contains(".") ? -1 : numStr.length() - numStr.indexOf(".") - 1;
    }

    public static Date getDate(String strDate) {
        DateFormat df = new SimpleDateFormat("dd/MM/yy", BaseConstant.LOCALE_ENGLISH);
        return getDate(df, strDate);
    }

    public static String getStringDate(Date date) {
        return getStringDate(date, "dd/MM/yy");
    }

    public static String getStringDate(Date date, String strTemplate) {
        String s;

        // A null date yields an empty string rather than an exception.
        if (date == null) {
            s = "";
        } else {
            DateFormat df = new SimpleDateFormat(strTemplate, BaseConstant.LOCALE_ENGLISH);
            s = df.format(date);
        }
        return s;
    }

    public static boolean isSameDate(Date date1, Date date2) {
        // Compares day, month and two-digit year only, so times on the same day match; two null
        // dates both give "" and also match.
        return getStringDate(date1).equalsIgnoreCase(getStringDate(date2));
    }

    public static Date getStandardNowDate() {
        // No zone is set, so formatting and parsing both use the default zone and the round trip
        // returns the current instant at millisecond precision.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", BaseConstant.LOCALE_ENGLISH);
        String strDate = df.format(Calendar.getInstance().getTime());
        return getDate(df, strDate);
    }

    public static Date parseFromJson(String dateString) {
        Date date;

        if (dateString == null) {
            // A null input is treated as now rather than as a missing date.
            date = new Date();
        } else {
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", BaseConstant.LOCALE_ENGLISH);
            simpleFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                date = simpleFormat.parse(dateString);
            } catch (ParseException e) {
                // fall back to the format without the trailing 'Z'
                SimpleDateFormat simpleFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", BaseConstant.LOCALE_ENGLISH);

                // This formatter has no zone set, so text without 'Z' is read in the default time
                // zone, matching what parseObjDateToJsonStr writes.
                try {
                    date = simpleFormat1.parse(dateString);
                } catch (ParseException e1) {
                    // Text that neither format can read also becomes the current time.
                    date = new Date();
                }
            }
        }

        return date;
    }

    public static String getStringDateFromJson(String dateString) {
        Date date = parseFromJson(dateString);
        return getStringDate(date);
    }

    public static String parseObjDateToJsonStr(Date date) {
        // Writes local time without 'Z', the second form parseFromJson accepts.
        return getStringDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS");
    }

    @Nullable
    public static Date getDate(DateFormat df, String strDate) {
        Date date = null;
        try {
            // Returns null on parse failure after printing the stack trace, so callers must check
            // for null.
            date = df.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Nullable
    public static Date getDate(String format, String strDate) {
        Date date = null;
        try {
            // Same null-on-failure rule, with a formatter built from the given pattern.
            DateFormat df = new SimpleDateFormat(format, BaseConstant.LOCALE_ENGLISH);
            date = df.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getRandomUUID() {
        return UUID.randomUUID().toString();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A missing active network counts as unavailable.
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    public static boolean isNetworkAvailable() {
        // Uses the application-wide context, so it can be called where no Context is at hand.
        return isNetworkAvailable(MEApplication.getContext());
    }

    public static int getDataIndexFromArray(String[] strArray, String data) {
        ArrayList<String> arrayList = new ArrayList<>();
        Collections.addAll(arrayList, strArray);
        // indexOf uses equals, so the first matching entry wins and a missing value gives -1.
        return arrayList.indexOf(data);
    }

    public static boolean isValueEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String getNotNull(String string) {
        return (string == null ? "" : string);
    }

    public static String getLowerCase(String string) {
        // Lowercases with the default locale; null gives "".
        return (string != null ? string.toLowerCase() : "");
    }

    public static String getFirstLetterCapital(String string) {
        // Null and empty strings come back unchanged; "abc" becomes "Abc" and "a" becomes "A".
        if (!TextUtils.isEmpty(string)) {
            if (string.length() == 1) {
                string = string.toUpperCase();
            } else {
                string = string.substring(0, 1).toUpperCase() + string.substring(1);
            }
        }
        return string;
    }

    public static String getFullName(String firstName, String lastName) {
        // String concatenation writes a null part as the text null.
        return firstName + " " + lastName;
    }

    public static void restartApp(Context context) {
        // The package's launch intent, wrapped in an immutable PendingIntent with request code 0,
        // is what the alarm will fire.
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Set before System.exit because no code runs after it; the RTC alarm fires 100 ms later
        // and relaunches the app in a new process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(2);
    }
}
