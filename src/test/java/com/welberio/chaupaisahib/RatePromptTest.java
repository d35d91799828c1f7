/*
 * Drives the rate prompt through repeated launches of MainActivity. The first two launches show
 * nothing, and the third shows a non-cancelable prompt with three buttons. Rate now opens the
 * store page for this package, Later holds the prompt back for two days, and No thanks stops it.
 * launch spots a new prompt by comparing the latest dialog the shadow recorded before and after
 * building an activity, because that record keeps the last dialog of any earlier launch.
 */
package com.welberio.chaupaisahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest extends AppTest {

    /**
     * Replaced by every launch, so it always holds the most recently built activity.
     */
    private MainActivity main;

    /** Starts the app once; returns the rate prompt this launch showed, or null. */
    private AlertDialog launch() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // An unchanged reference means this launch showed no dialog; for example, on the second
        // launch the latest dialog is still null, so null is returned.
        return latest == before ? null : latest;
    }

    /**
     * Fails the test if either of the first two launches prompts, then returns the prompt the
     * third launch must show.
     */
    private AlertDialog thirdLaunch() {
        assertNull(launch());
        assertNull(launch());
        AlertDialog prompt = launch();
        assertNotNull(prompt);
        return prompt;
    }

    private static void click(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        // Runs whatever the click posted to the main thread before the test looks at its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thirdLaunchPromptsAndRateNowOpensTheStoreForGood() {
        AlertDialog prompt = thirdLaunch();
        // The prompt cannot be dismissed by back or an outside touch, so the user must pick one of
        // the three buttons.
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals(main.getString(R.string.rate_dialog_title), shadowOf(prompt).getTitle().toString());
        assertEquals(main.getString(R.string.rate_dialog_message), shadowOf(prompt).getMessage().toString());
        assertEquals(main.getString(R.string.rate_dialog_ok), prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(main.getString(R.string.rate_dialog_cancel), prompt.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals(main.getString(R.string.rate_dialog_no), prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // The store intent is queued on the activity that showed the prompt, so that instance is
        // kept for the lookup below.
        MainActivity prompting = main;
        click(prompt, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(prompting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.welberio.chaupaisahib", store.getDataString());
        // After Rate now, the next launch shows no prompt even though the launch count keeps
        // growing.
        assertNull(launch());
    }

    @Test
    public void laterAsksAgainAfterTwoDays() {
        click(thirdLaunch(), AlertDialog.BUTTON_NEUTRAL);
        // Right after Later, the stored time is roughly now, so well under two days have passed
        // and nothing shows.
        assertNull(launch());
        // One minute short of two days ago: elapsed time is two days minus 60000 ms, below the
        // threshold, so the launch below stays silent.
        prefs("android_rate_pref_file").edit()
                .putLong("android_rate_remind_interval", System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS + 60_000).commit();
        assertNull(launch());
        // One minute past two days ago: elapsed time is two days plus 60000 ms, which reaches the
        // threshold, so the prompt returns.
        prefs("android_rate_pref_file").edit()
                .putLong("android_rate_remind_interval", System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS - 60_000).commit();
        assertNotNull(launch());
    }

    @Test
    public void noThanksNeverAsksAgain() {
        // After No thanks, the following launch shows no prompt even though the launch count is
        // past three.
        click(thirdLaunch(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(launch());
    }
}
