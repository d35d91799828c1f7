package app.rate;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * The rate manager. MainActivity creates the shared instance and sets the thresholds it checks.
 */
public final class a_2 {

    public static a_2 instance;

    public final Context context;
    public final e helper;
    /** Days since install, launches, and days between reminders before the prompt shows. */
    public int installDays, launchTimes, remindInterval;

    public a_2(Context context) {
        this.context = context;
        this.helper = new e();
    }

    /**
     * True once at least {@code days} whole days have passed since {@code date}, in milliseconds.
     */
    public static boolean isOverDate(long date, int days) {
        return new Date().getTime() - date >= days * DateUtils.DAY_IN_MILLIS;
    }
}
