package io.zaldatec.shayanmahapatra2018.WindRainTemparature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AndroidViewComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private final Exit exit = Robolectric.buildActivity(Exit.class).setup().get();

    private static String text(AndroidViewComponent component) {
        return ((TextView) component.view).getText().toString();
    }

    @Test
    public void opensWithItsTextsAndTheLoadedAd() {
        assertEquals("Exit", exit.getTitle().toString());
        assertEquals("Do you want to exit?|Yes|No|Enjoying the app?|Share|See Video|Exit", String.join("|",
                text(exit.Label1), text(exit.Yes), text(exit.No), text(exit.Label2), text(exit.Share),
                text(exit.See_Video_Button), text(exit.Exit_Button)));
        assertEquals(View.VISIBLE, exit.AdMob_Banner1.view.getVisibility());
    }

    @Test
    public void yesClosesTheApp() {
        exit.Yes.view.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noClosesTheScreen() {
        exit.No.view.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitButtonClosesTheApp() {
        exit.Exit_Button.view.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void backShowsTheToastAndStays() {
        Start.pressBack(exit);
        assertEquals("Tap Exit to close the app", ShadowToast.getTextOfLatestToast());
        assertFalse(exit.isFinishing());
    }

    @Test
    public void shareSendsTheShareTextThroughAChooser() {
        exit.Share.view.performClick();
        Intent chooser = shadowOf(exit).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Exit.lambda2(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void seeVideoViewsTheVideoAddress() {
        exit.See_Video_Button.view.performClick();
        Intent view = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.youtube.com/results?search_query=WindRainTemparature", view.getDataString());
    }
}
