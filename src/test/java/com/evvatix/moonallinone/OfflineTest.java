/*
 * Checks how the app behaves offline by clearing Robolectric's active NetworkInfo. Each content
 * screen then forwards to InternetNotFound. That screen's image only moves on to MainActivity once
 * a network is back. The sign-in and sign-up screens show an "Internet Not Found" dialog instead.
 * Each test puts back the network it saved before it expects work to go ahead.
 */
package com.evvatix.moonallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatix.moonallinone.Activity.AddictiveActivity;
import com.evvatix.moonallinone.Activity.FavoriteActivity;
import com.evvatix.moonallinone.Activity.HappyUserActivity;
import com.evvatix.moonallinone.Activity.InternetNotFound;
import com.evvatix.moonallinone.Activity.LoginActivity;
import com.evvatix.moonallinone.Activity.MainActivity;
import com.evvatix.moonallinone.Activity.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    private final ConnectivityManager connectivity =
            RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    /**
     * JUnit makes a new instance for each test, so this captures the default connected network
     * before the test clears it. Without it, setActiveNetworkInfo(online) would have nothing to
     * restore.
     */
    private final NetworkInfo online = connectivity.getActiveNetworkInfo();

    @Test
    public void screensOpenInternetNotFoundWhichOpensHomeOnceOnline() throws InterruptedException {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Each screen, set up with no network, must start InternetNotFound at once; the loop
        // checks all four the same way.
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, AddictiveActivity.class,
                HappyUserActivity.class, FavoriteActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(InternetNotFound.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        InternetNotFound notFound = Robolectric.buildActivity(InternetNotFound.class).setup().get();
        // Polls until the ImageView has its drawable. It may not be there right after setup, and
        // clicking earlier could test a half-ready screen.
        BackendTest.await(() -> ((ImageView) notFound.findViewById(R.id.internet_not_found)).getDrawable() != null);
        notFound.findViewById(R.id.internet_not_found).performClick();
        // While still offline, the click only shows the toast and starts no activity.
        assertEquals("Internet Not Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notFound).getNextStartedActivity());

        // The same click after the network comes back must now open MainActivity. That shows the
        // screen checks connectivity on each click, not once at creation.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        notFound.findViewById(R.id.internet_not_found).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(notFound).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInAndSignUpOfflineShowTheErrorDialog() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : Arrays.asList(LoginActivity.class, SignUpActivity.class)) {
            Robolectric.buildActivity(screen).setup();
            // Setting up the screen with no network is enough to show the dialog; no click is
            // needed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // android.R.id.message is the platform's message view in an alert-style dialog, which
            // is where the text is read from.
            assertEquals("Internet Not Found", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Clears the recorded latest dialog, so the next screen cannot pass on the dialog
            // shown by the one before.
            ShadowDialog.reset();
        }
        // The screen is built while still offline, and the network is restored only before the
        // click. So the click must pass a connectivity check of its own and show the progress
        // view.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        login.findViewById(R.id.signin_button).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.progress).getVisibility());
    }
}
