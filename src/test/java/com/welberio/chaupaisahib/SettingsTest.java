/*
 * Tests the Settings screen and the reading screens that depend on it. Picking a size with a label
 * or the seek bar stores "small", "medium" or "large" under "size" in mypref. It also bolds and
 * highlights the chosen label, sets the sample to 18, 22 or 28sp, and sets result code 12 with
 * that sp as the "size" extra. A reading screen that opened Settings with request code 12 applies
 * the returned size and keeps it when nothing new is picked. The theme spinner stores its position
 * as a string, and a reading screen made under another night mode is recreated when it starts
 * again.
 */
package com.welberio.chaupaisahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /**
     * Builds Settings with no incoming intent, as when the launcher's menu opens it.
     */
    private static Settings open() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    /** The chosen label is bold in size_higlight, the others normal in size, the sample at sp. */
    private static void assertChosen(Settings settings, int chosen, float sp) {
        // Checks all three labels every time, so a label left highlighted from an earlier pick
        // also fails the test.
        int[] labels = {R.id.small, R.id.medium, R.id.large};
        for (int label : labels) {
            TextView view = settings.findViewById(label);
            boolean isChosen = label == chosen;
            assertEquals(settings.getColor(isChosen ? R.color.size_higlight : R.color.size), view.getCurrentTextColor());
            // setTypeface(null, NORMAL) leaves no typeface at all.
            Typeface typeface = view.getTypeface();
            // A null typeface counts as NORMAL, because a label reset with a null typeface may
            // report none.
            assertEquals(isChosen ? Typeface.BOLD : Typeface.NORMAL, typeface == null ? Typeface.NORMAL : typeface.getStyle());
        }
        assertEquals(sp, ((TextView) settings.findViewById(R.id.sample)).getTextSize(), 0.01f);
        // 12 is the same number the reading screen uses as its request code below.
        assertEquals(12, shadowOf(settings).getResultCode());
        // The extra is the whole sp value, for example 28f is sent as 28.
        assertEquals((int) sp, shadowOf(settings).getResultIntent().getIntExtra("size", 0));
    }

    @Test
    public void labelsAndSeekBarStoreAndShowTheSize() {
        Settings settings = open();
        // Clicking the large label stores "large" and shows the sample at 28sp.
        settings.findViewById(R.id.large).performClick();
        assertEquals("large", prefs("mypref").getString("size", null));
        assertChosen(settings, R.id.large, 28);

        ((SeekBar) settings.findViewById(R.id.seekBar2)).setProgress(0);
        // Seek bar position 0 corresponds to small, which is 18sp.
        assertEquals("small", prefs("mypref").getString("size", null));
        assertChosen(settings, R.id.small, 18);

        // A fresh Settings reads the stored "small" back and puts the seek bar at position 0.
        Settings reopened = open();
        assertEquals(0, ((SeekBar) reopened.findViewById(R.id.seekBar2)).getProgress());
        // Clicking medium gives 22sp, the same size a reading screen uses when no size is stored.
        reopened.findViewById(R.id.medium).performClick();
        assertChosen(reopened, R.id.medium, 22);
    }

    @Test
    public void sizePickedFromAReadingScreenComesBack() {
        ChaupaiSahibinHindi reading = Robolectric.buildActivity(ChaupaiSahibinHindi.class).setup().get();
        TextView text = reading.findViewById(R.id.textView4);
        // Two rounds: the first picks small, and the second opens Settings and leaves without
        // picking.
        for (boolean pick : new boolean[] {true, false}) {
            shadowOf(reading).clickMenuItem(R.id.Settings);
            // Settings must be started for a result, with request code 12.
            IntentForResult request = shadowOf(reading).getNextStartedActivityForResult();
            assertEquals(12, request.requestCode);
            // Settings is built from the request's own intent, as Android would start it.
            Settings settings = Robolectric.buildActivity(Settings.class, request.intent).setup().get();
            if (pick) {
                settings.findViewById(R.id.small).performClick();
            }
            // Back must finish Settings so that its result is delivered.
            settings.onBackPressed();
            assertTrue(settings.isFinishing());
            // Robolectric does not route results between activities, so the result Settings set is
            // handed to the reading screen by hand.
            shadowOf(reading).receiveResult(request.intent, shadowOf(settings).getResultCode(),
                    shadowOf(settings).getResultIntent());
            // The first visit picks small; the second picks nothing, and small stays.
            assertEquals(18f, text.getTextSize(), 0.01f);
        }
    }

    @Test
    public void themePickSwitchesTheScreensNightMode() {
        Spinner spinner = open().findViewById(R.id.spinner);
        // Position 2 is stored as "2", which MainActivityTest shows starts screens in night mode.
        spinner.setSelection(2);
        // The spinner's selection callback is posted, so the looper must run before the preference
        // is written.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", prefs("mypref").getString("theme", null));
        ActivityController<ChaupaiSahibInPunjabi> reading =
                Robolectric.buildActivity(ChaupaiSahibInPunjabi.class).setup();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightBits(reading.get()));

        // Stopping the reading screen puts it in the background, as when Settings is on top of it
        // while the mode changes.
        reading.pause().stop();
        // Position 1 is stored as "1" and turns night mode off.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", prefs("mypref").getString("theme", null));
        // Back on the reading screen, it is made again in the new mode.
        reading.restart().resume();
        // Lets the posted recreation finish before the night bits are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightBits(reading.get()));
    }
}
