/*
 * Acts as the start screen: it counts launches, may show the three-button rate prompt, applies the
 * saved theme number through l.y, and opens the three reading screens and Settings. The launch
 * data shares "android_rate_pref_file" with b_2 and d, which write the stop flag there. The theme
 * comes from "mypref", which Settings writes.
 */
package com.welberio.chaupaisahib;

import a.b.c.j;
import a.b.c.l;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.rate.a_2;
import app.rate.b_2;
import app.rate.c_2;
import app.rate.d;

import java.util.Date;

public class MainActivity extends j {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Double-checked creation of the shared a_2.instance. The class lock stops two threads from
        // each building one.
        if (a_2.instance == null) {
            synchronized (a_2.class) {
                if (a_2.instance == null) {
                    a_2.instance = new a_2(this);
                }
            }
        }
        a_2 rateManager = a_2.instance;
        // The check below reads these values. The stored launch count must reach
        // rateManager.launchTimes, which is 3.
        rateManager.installDays = 0;
        rateManager.launchTimes = 3;
        rateManager.remindInterval = 2;

        // Remember the first launch date and count launches for the rate prompt
        SharedPreferences ratePrefs = rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        // A stored install date of 0 means none has been written, so the current time in
        // milliseconds is saved once and kept on every later launch.
        if (ratePrefs.getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = ratePrefs.edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        // onCreate runs again whenever the system recreates the activity, and each run adds one to
        // the count.
        int launchTimes = ratePrefs.getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = ratePrefs.edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();

        // apply() updates the in-memory preferences at once, so this read already sees the new
        // count: on a fresh install the first two launches read 1 and 2 and skip the prompt, and
        // the third reads 3 and passes the count test.
        if (ratePrefs.getBoolean("android_rate_is_agree_show_dialog", true)
                && ratePrefs.getInt("android_rate_launch_times", 0) >= rateManager.launchTimes
                && a_2.isOverDate(ratePrefs.getLong("android_rate_install_date", 0L), rateManager.installDays)
                && a_2.isOverDate(ratePrefs.getLong("android_rate_remind_interval", 0L), rateManager.remindInterval)) {
            // Showing a dialog on an activity that is finishing can fail, so the prompt is skipped
            // in that case.
            if (!isFinishing()) {
                int sdk = Build.VERSION.SDK_INT;
                // A theme id of 0 makes the builder use the context's default alert dialog theme;
                // API levels 21 and 22 get the custom style instead.
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        (sdk == Build.VERSION_CODES.LOLLIPOP || sdk == Build.VERSION_CODES.LOLLIPOP_MR1) ? R.style.CustomLollipopDialogStyle : 0);
                builder.setMessage(getString(R.string.rate_dialog_message));
                builder.setTitle(getString(R.string.rate_dialog_title));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.rate_dialog_ok), new b_2(rateManager.helper, this, null));
                builder.setNeutralButton(getString(R.string.rate_dialog_cancel), new c_2(this, null));
                builder.setNegativeButton(getString(R.string.rate_dialog_no), new d(this, null));
                builder.create().show();
            }
        }

        SharedPreferences prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String themeName =  prefs.getString("theme", "0");
        // "theme" holds the digit string that Settings stores, and parseInt throws on a
        // non-numeric value; "1" and "2" pass 1 and 2 to l.y, and anything else, including the
        // default "0", passes -1.
        switch (Integer.parseInt(themeName))
        {
            case 1:
                l.y(1);
                break;

            case 2:
                l.y(2);
                break;

            default:
                l.y(-1);
        }
    }

    public void punjabi(View view)
    {
        Intent intent = new Intent(this,ChaupaiSahibInPunjabi.class);
        startActivity(intent);
    }

    public void hindi(View view)
    {
        Intent intent = new Intent(this,ChaupaiSahibinHindi.class);
        startActivity(intent);
    }

    public void english(View view)
    {
        Intent intent = new Intent(this,ChaupaiSahibinEnglish.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id  = item.getItemId();
        // Settings is started without a request code here, so the size result it sets is never
        // read on this screen.
        if (id == R.id.Settings)
        {
            Intent intent = new Intent(this,Settings.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
