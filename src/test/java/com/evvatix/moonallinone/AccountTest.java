/*
 * Robolectric tests that drive sign-in, sign-up, profile and logout against the local backend that
 * BackendTest starts for each test. Each test builds a screen, fills its fields with type, clicks,
 * and uses await to pump the main looper until the callback's toast or view change appears. next
 * starts whichever screen the last click launched, so chains such as home to profile run in order.
 */
package com.evvatix.moonallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatix.moonallinone.Activity.LoginActivity;
import com.evvatix.moonallinone.Activity.MainActivity;
import com.evvatix.moonallinone.Activity.ProfileActivity;
import com.evvatix.moonallinone.Activity.SignUpActivity;
import com.evvatix.moonallinone.Api.ApiUtils;
import com.evvatix.moonallinone.Api.RetrofitClient;
import com.evvatix.moonallinone.Api.Utils;
import com.evvatix.moonallinone.Classes.UserDetailClass;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import fi.iki.elonen.NanoHTTPD;
import okio.Okio;
import retrofit2.Call;

public class AccountTest extends BackendTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signInOpensHomeAndWrongPasswordToastsTheAnswer() throws Exception {
        String userId = signIn("Ann", "ann@example.com");
        // Removed so the check after the wrong password shows that a failed attempt does not set
        // it; signIn had set it to true.
        Prefs.remove("isLogin");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_text_email, "ann@example.com");
        type(login, R.id.edit_text_password, "wrong");
        login.findViewById(R.id.signin_button).performClick();
        // Advances the main looper's clock by 200 ms so that any work the screen posted with a
        // delay runs before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Prefs.getBoolean("isLogin", false));

        // signIn registered the account with "secret", so this attempt must succeed.
        type(login, R.id.edit_text_password, "secret");
        login.findViewById(R.id.signin_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(login::isFinishing);
        // The intent the login screen started must name the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Prefs.getBoolean("isLogin", false));
        assertEquals(userId, Prefs.getString("user_id", null));
    }

    @Test
    public void signInWithAServerErrorOrTheBackendDownOffersTheButtonAgain() throws Exception {
        // The regular backend is stopped so nothing else can answer; port 0 lets the OS choose a
        // free port for the failing server.
        server.stop();
        NanoHTTPD failing = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                // Every request gets HTTP 500, which Retrofit delivers to onResponse as an
                // unsuccessful response rather than to onFailure.
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "Server error");
            }
        };
        failing.start();
        System.setProperty(RetrofitClient.BACKEND_PROPERTY, "http://127.0.0.1:" + failing.getListeningPort() + "/");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_text_email, "ann@example.com");
        login.findViewById(R.id.signin_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // For this non-2xx answer the test only requires the bar hidden and the button back; no
        // toast is checked.
        await(() -> login.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.signin_button).getVisibility());

        // With nothing listening, the connection is refused, which takes the onFailure path and
        // its toast.
        failing.stop();
        login.findViewById(R.id.signin_button).performClick();
        // Checked right after the click, before the looper runs, because the button is hidden
        // synchronously and only a callback can bring it back.
        assertEquals(View.GONE, login.findViewById(R.id.signin_button).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.VISIBLE, login.findViewById(R.id.signin_button).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.progress).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpReturnsToSignInAndRefusesTheSameEmailAgain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_view_sign_up).performClick();
        for (String expected : Arrays.asList("Registration successful", "This email is already registered")) {
            // next takes the intent from the most recent sign-up click; the click at the end of
            // each pass queues the SignUpActivity for the next pass.
            SignUpActivity signUp = next(login, SignUpActivity.class);
            type(signUp, R.id.edit_text_name, "Bea");
            type(signUp, R.id.edit_text_email, "bea@example.com");
            type(signUp, R.id.edit_text_password, "secret");
            signUp.findViewById(R.id.signup_button).performClick();
            await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            // The first pass must finish the screen; the second, refused for the same email, must
            // leave it open.
            assertEquals(expected.startsWith("Registration"), signUp.isFinishing());
            login.findViewById(R.id.text_view_sign_up).performClick();
        }
    }

    @Test
    public void profileShowsTheUserAndUpdatesItWithAPickedImage() throws Exception {
        String userId = signIn("Ann", "ann@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.user_profile).performClick();
        ProfileActivity profile = next(main, ProfileActivity.class);
        await(() -> text(profile, R.id.edit_text_name).equals("Ann"));
        assertEquals("ann@example.com", text(profile, R.id.edit_text_email));

        profile.findViewById(R.id.profile_image).performClick();
        // The picker was started for a result, so it is read with getNextStartedActivityForResult,
        // and that record is what receiveResult needs to route the answer back.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/nointernet.png"));
        Uri picked = Uri.parse("content://media/external/images/1");
        // The content resolver serves these bytes for the URI, so updateProfile reads the drawable
        // file's bytes as the picked image.
        shadowOf(profile.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
        // Delivers RESULT_OK and the URI to onActivityResult, which stores the URI and previews
        // the image.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        type(profile, R.id.edit_text_name, "Ann Lee");
        type(profile, R.id.edit_text_contact, "555 0101");
        profile.findViewById(R.id.update_button).performClick();
        await(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        // Built on the test thread and run with execute, so it skips the callback executor and
        // returns the stored record directly.
        Call<UserDetailClass> detail = ApiUtils.getSOService().getUserDetailResponse(ApiUtils.BASE_URL,
                Utils.getSimpleTextBody("get_user_detail"), Utils.getSimpleTextBody(userId));
        // request() shows the URL before the interceptor swaps scheme, host and port, so this
        // checks that BASE_URL itself is HTTPS.
        assertTrue(detail.request().isHttps());
        UserDetailClass user = detail.execute().body();
        assertEquals("Ann Lee", user.getUName());
        assertEquals("555 0101", user.getUContact());
        // java.net.URL does not pass through OkHttp's interceptor, so this fetches whatever
        // address the backend put in the image field; equal bytes show the upload arrived whole.
        try (InputStream served = new URL(user.getUImage()).openStream()) {
            assertTrue(Arrays.equals(image, Okio.buffer(Okio.source(served)).readByteArray()));
        }
    }

    @Test
    public void logoutForgetsTheLoginAndSignInStays() throws Exception {
        signIn("Ann", "ann@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.logout).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        assertFalse(Prefs.getBoolean("isLogin", false));
        // Nothing else was started, so the sign-in screen stays put once isLogin is cleared.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
