/*
 * Tests the Exit screen under Robolectric, each against a fresh screen built through its full
 * setup so that $define and the Initialize event have already run. The first group taps the
 * components' views and checks texts, visibility, finishing, toasts and started intents. The
 * second group calls the procedures through their ModuleMethods, as any holder of them would, to
 * check argument checks, event filtering and how a failing handler is reported.
 */
package io.zaldatec.shayanmahapatra2018.WindRainTemparature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AndroidViewComponent;

import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own created and resumed
     * screen.
     */
    private final Exit exit = Robolectric.buildActivity(Exit.class).setup().get();

    /**
     * Works for both Label and Button, because android.widget.Button is a TextView.
     */
    private static String text(AndroidViewComponent component) {
        return ((TextView) component.view).getText().toString();
    }

    @Test
    public void opensWithItsTextsAndTheLoadedAd() {
        assertEquals("Exit", exit.getTitle().toString());
        assertEquals("Do you want to exit?|Yes|No|Enjoying the app?|Share|See Video|Exit", String.join("|",
                text(exit.Label1), text(exit.Yes), text(exit.No), text(exit.Label2), text(exit.Share),
                text(exit.See_Video_Button), text(exit.Exit_Button)));
        // Visible although lambda19 hid the banner: Initialize called LoadAd, and the AdLoaded
        // handler showed it again.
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
        // isFinishing is true after both finish and finishAffinity, so this cannot tell No from
        // Yes.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitButtonClosesTheApp() {
        exit.Exit_Button.view.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void backShowsTheToastAndStays() {
        // Sends a key down and a key up, as a real back press does.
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
        // Compared with lambda2 itself, so the test follows any change to the share text.
        assertEquals(Exit.lambda2(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void seeVideoViewsTheVideoAddress() {
        exit.See_Video_Button.view.performClick();
        Intent view = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.youtube.com/results?search_query=WindRainTemparature", view.getDataString());
    }

    // The procedures, called through the frame as any holder of their ModuleMethods calls them.
    @Test
    public void lookupGivesTheBindingElseTheDefault() throws Throwable {
        assertSame(exit.Yes, exit.lookup$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("Yes")));
        assertEquals("none", exit.lookup$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("Maybe"), "none"));
        // An unbound name without a default gives false.
        assertEquals(false, exit.lookup$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("Maybe")));
    }

    @Test
    public void wrongArgumentsAreRejected() {
        // "Yes" is a String, not a Symbol, so the call is rejected before the method runs, naming
        // argument 1.
        WrongType wrongType = assertThrows(WrongType.class, () -> exit.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN("Yes"));
        assertTrue(wrongType.getMessage().startsWith("argument 1 to is-bound-in-form-environment"));
        // No arguments where exactly one is needed.
        assertThrows(IllegalArgumentException.class, () -> exit.get$Mnsimple$Mnname.applyN());
    }

    @Test
    public void dispatchEventRunsOnlyTheBoundComponentsHandler() throws Throwable {
        Object[] none = {};
        // Nothing is bound under "Yes$LongClick", so the event is not handled.
        assertEquals(false, exit.dispatchEvent.applyN(exit.Yes, "Yes", "LongClick", none));
        // No is not the component bound under "Yes", so Yes's handler does not run.
        assertEquals(false, exit.dispatchEvent.applyN(exit.No, "Yes", "Click", none));
        assertFalse(exit.isFinishing());
        assertEquals(true, exit.dispatchEvent.applyN(exit.Yes, "Yes", "Click", none));
        assertTrue(exit.isFinishing());
    }

    // A handler that fails is reported to the user, not thrown at the component.
    @Test
    public void aFailingHandlerIsReported() throws Throwable {
        // Share$Click takes no arguments, so the extra one makes the call throw; dispatchEvent
        // reports it by toast and still returns true.
        assertEquals(true, exit.dispatchEvent.applyN(exit.Share, "Share", "Click", new Object[] {"extra"}));
        assertEquals("java.lang.IllegalArgumentException: Share$Click does not take 1 arguments", ShadowToast.getTextOfLatestToast());
    }
}
