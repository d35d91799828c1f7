/*
 * Stores the moment the user chose to be asked later in the shared rate preferences, so the next
 * launch can measure the reminder interval from that time.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * This listener asks again later: MainActivity holds the prompt back for its reminder interval.
 */
public final class c_2 implements DialogInterface.OnClickListener {

    public final Context context;

    public c_2(Context context, f callback) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences prefs = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The value is a point in time in milliseconds, not a length; RatePromptTest moves it back
        // to simulate elapsed days.
        editor.putLong("android_rate_remind_interval", System.currentTimeMillis());
        // apply() writes to disk in the background, but later reads of the same preferences see
        // the new value at once.
        editor.apply();
    }
}
