/*
 * Checks, under Robolectric, which screen the app's launcher entry brings up: the sign-in screen
 * when no login is stored, and a forward to MainActivity once the stored "isLogin" flag is true.
 */
package com.evvatix.moonallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvatix.moonallinone.Activity.LoginActivity;
import com.evvatix.moonallinone.Activity.MainActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Finds the launcher activity through the package manager rather than naming a class, so the
     * test follows whatever the manifest marks as launcher. It then builds that activity with the
     * launch intent and runs setup(), which takes it through create, start and resume.
     */
    private Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evvatix.moonallinone");
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    @Test
    public void launcherShowsSignIn() throws Exception {
        Activity activity = launch();
        assertEquals(LoginActivity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.signin_button));
        // With no next started activity, the sign-in screen stayed in front instead of forwarding
        // anywhere.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedLoginOpensMain() throws Exception {
        // Written before launch(), because the launched screen decides where to go while it is set
        // up.
        Prefs.putBoolean("isLogin", true);
        Activity activity = launch();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
