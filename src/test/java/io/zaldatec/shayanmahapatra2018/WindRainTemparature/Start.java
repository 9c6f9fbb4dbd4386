/*
 * Builds and resumes the Exit screen, prints its title and each visible text in view order, then
 * replays the requested taps one by one. After each tap it reports the intent that was started, if
 * any, the latest toast, and whether the screen finished. pressBack is shared with ExitTest.
 */
package io.zaldatec.shayanmahapatra2018.WindRainTemparature;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AndroidViewComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts the screen. Prints it, then performs the taps that -Dclick= names
 * (component names, or back) and what each led to. Not named like a test, so mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        System.out.println("Title: " + exit.getTitle());
        print(exit.findViewById(android.R.id.content));
        // With no property the split yields one empty name, which is skipped; names after the
        // screen finishes are skipped as well, so for "No,Yes" only No is tapped.
        for (String name : System.getProperty("click", "").split(",")) {
            if (name.isEmpty() || exit.isFinishing()) {
                continue;
            }
            System.out.println("tap " + name + ":");
            if (name.equals("back")) {
                pressBack(exit);
            } else {
                ((AndroidViewComponent) Exit.class.getField(name).get(exit)).view.performClick();
            }
            // Taking the intent removes it, so each tap reports only the intent it started.
            Intent started = shadowOf(exit).getNextStartedActivity();
            if (started != null) {
                // A chooser carries the intent it offers as an extra; a plain view intent has
                // none, so its text is read from the started intent itself.
                Intent sent = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                System.out.println("  started " + started.getAction() + (sent == null ? "" : " over " + sent.getAction())
                        + ", data " + started.getData() + ", text " + (sent == null ? started : sent).getStringExtra(Intent.EXTRA_TEXT));
            }
            if (ShadowToast.shownToastCount() > 0) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                // Resetting makes the next tap's count start at zero, so an old toast is not shown
                // again.
                ShadowToast.reset();
            }
            if (exit.isFinishing()) {
                System.out.println("  the screen finished");
            }
        }
    }

    static void pressBack(Exit exit) {
        // Android acts on back when the key comes up, after a tracked key down, so both events are
        // needed.
        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void print(View view) {
        // A hidden view and all of its children are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels print here as well.
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
