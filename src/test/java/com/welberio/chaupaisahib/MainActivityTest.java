/*
 * Robolectric tests of the launcher screen. They check that its buttons start the Punjabi, Hindi
 * and English reading screens and that its menu starts Settings. They also check that each reading
 * screen shows the whole prayer at the size stored under "size" in mypref, and that a stored theme
 * of "2" starts the screen in night mode. Started intents are read from the shadow's queue instead
 * of being run, and openNext builds the screen an intent names when a test needs it.
 */
package com.welberio.chaupaisahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * Takes the first child of the content frame as the button container, so the buttons must be
     * its direct children in the order Punjabi, Hindi, English, matching the screens array below.
     */
    private static void click(MainActivity main, int button) {
        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(button).performClick();
    }

    @Test
    public void buttonsOpenTheReadingScreensAndMenuOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] screens = {ChaupaiSahibInPunjabi.class, ChaupaiSahibinHindi.class, ChaupaiSahibinEnglish.class};
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // queued by that loop's click.
        for (int i = 0; i < screens.length; i++) {
            click(main, i);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(main).clickMenuItem(R.id.Settings);
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readingScreensShowThePrayerAtTheStoredSize() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The size is written after MainActivity is set up and before the click, so the reading
        // screen reads it when it is created: large gives 28sp and small gives 18sp.
        prefs("mypref").edit().putString("size", "large").commit();
        click(main, 0);
        assertPrayer(openNext(main), R.id.textView2, 28, "ੴ ਵਾਹਿਗੁਰੂ ਜੀ ਕੀ ਫਤਹ ॥",
                "ਬਾਂਹਿ ਗਹੇ ਕੀ ਲਾਜ ਅਸ; ਗੋਬਿੰਦ ਦਾਸ ਤੁਹਾਰ ॥੮੬੪॥");
        prefs("mypref").edit().putString("size", "small").commit();
        click(main, 1);
        assertPrayer(openNext(main), R.id.textView4, 18, "ੴ वाहिगुरू जी की फतह ॥",
                "बांहि गहे की लाज अस; गोबिंद दास तुहार ॥८६४॥");
        // With no size stored, the English screen falls back to 22sp, the same size Settings gives
        // for medium.
        prefs("mypref").edit().remove("size").commit();
        click(main, 2);
        assertPrayer(openNext(main), R.id.textView5, 22, "ik oankaar vaahiguroo jee kee fatah |",
                "baanhi gahe kee laaj as; gobind daas tuhaar |864|");
    }

    /**
     * Splits the text on newlines and expects 111 lines, checking index 0 and index 110, the last.
     * getTextSize returns pixels and is compared with sp directly, which matches while the test
     * display scales sp by 1.
     */
    private static void assertPrayer(Activity screen, int id, float sp, String first, String last) {
        TextView text = screen.findViewById(id);
        String[] lines = text.getText().toString().split("\n");
        assertEquals(111, lines.length);
        assertEquals(first, lines[0]);
        assertEquals(last, lines[110]);
        assertEquals(sp, text.getTextSize(), 0.01f);
        // The text must sit directly inside a ScrollView so that all 111 lines can be reached.
        assertTrue(text.getParent() instanceof android.widget.ScrollView);
    }

    @Test
    public void storedDarkThemeStartsInNightMode() {
        // The theme is stored before the activity is built, so it is in place when the screen
        // picks its night mode.
        prefs("mypref").edit().putString("theme", "2").commit();
        // The controller's activity is the one on screen, recreated if its mode changed.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                nightBits(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
