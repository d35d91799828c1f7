/*
 * Opens the app's store listing when the user taps the rate prompt's positive button, then clears
 * the flag that MainActivity checks before it shows the prompt again. The view intent is pinned to
 * the store app only when isMarketAvailable finds that package installed.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import java.util.List;

/**
 * The listener for the user hit rate button.
 * Taking user to the play store.
 */
public final class b_2 implements DialogInterface.OnClickListener {

    public final e helper;
    public final Context context;

    public b_2(e helper, Context context, f callback) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                packageName == null ? null : Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        // Without setPackage, the view intent may resolve to any app that handles the web URL,
        // such as a browser; with it, only the store app can open it.
        if (isMarketAvailable(context)) {
            intent.setPackage("com.android.vending");
        }
        // MainActivity passes itself as the context, so the store screen starts from an activity
        // and needs no new-task flag.
        context.startActivity(intent);

        // When the user agrees to rate, we will never ask again.
        SharedPreferences prefs = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // False here makes the first test in MainActivity's prompt check fail; that test reads
        // true when the key is absent.
        editor.putBoolean("android_rate_is_agree_show_dialog", false);
        editor.apply();
    }

    private static boolean isMarketAvailable(Context context) {
        boolean marketAvailable = false;
        // Scans the installed applications and stops at the first one whose package name matches
        // the store, so the result is false only when none matches.
        List<ApplicationInfo> list = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo info : list) {
            if (info.packageName.equals("com.android.vending")) {
                marketAvailable = true;
                break;
            }
        }
        return marketAvailable;
    }
}
