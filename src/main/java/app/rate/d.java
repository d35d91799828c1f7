package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * This listener stops rate dialog forever.
 */
public final class d implements DialogInterface.OnClickListener {

    public final Context context;

    public d(Context context, f callback) {
        this.context = context;
    }

    /**
     * The file and key must match the ones MainActivity reads with default true. apply() updates
     * the in-memory value at once.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When the user declines, we never ask again.
        SharedPreferences prefs = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("android_rate_is_agree_show_dialog", false);
        editor.apply();
    }
}
