/*
 * Stand-in for AppCompat's activity base (obfuscated a.b.c.j), which no registry here serves.
 * It runs each screen in the night mode that a.b.c.l keeps, and recreates a screen that was made
 * under another mode when it is shown again.
 */
package a.b.c;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class j extends Activity {

    private int createdMode;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        createdMode = l.mode;
        if (createdMode == 1 || createdMode == 2) {
            Configuration night = new Configuration();
            night.uiMode = createdMode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            applyOverrideConfiguration(night);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (createdMode != l.mode) {
            recreate();
        }
    }
}
