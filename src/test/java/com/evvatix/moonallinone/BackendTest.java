/*
 * Base class for the Robolectric tests. Before each test it writes a copy of the catalogue, starts
 * a BackendServer on a free port and sets RetrofitClient.BACKEND_PROPERTY to that server's url(),
 * so the app's requests reach it. After each test it stops the server and clears the property.
 * Subclasses use await to pump the main looper until a callback's effect appears, signIn to create
 * and store a login without any screen, item to bind a list row, and next to follow the screen a
 * click started.
 */
package com.evvatix.moonallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvatix.moonallinone.Api.ApiUtils;
import com.evvatix.moonallinone.Api.RetrofitClient;
import com.evvatix.moonallinone.Api.Utils;
import com.evvatix.moonallinone.Classes.LoginResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import fi.iki.elonen.NanoHTTPD;

/**
 * Runs each test against its own backend stand-in on 127.0.0.1, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /**
     * The current test's server; start replaces it, and stopBackend stops whichever one is
     * current.
     */
    protected BackendServer server;

    @Before
    public void startBackend() throws IOException {
        start(catalogue());
    }

    @After
    public void stopBackend() {
        server.stop();
        // Cleared so that later getClient calls send requests to the hosts written in the code
        // again.
        System.clearProperty(RetrofitClient.BACKEND_PROPERTY);
    }

    protected void start(String catalogueFile) throws IOException {
        // A test may call start again with another catalogue, as HomeTest does to empty some rows,
        // so the server from setup is stopped first.
        if (server != null) {
            server.stop();
        }
        // Port 0 asks the OS for a free port; the server's url() is then set as the property.
        server = new BackendServer(0, catalogueFile);
        // The true argument makes NanoHTTPD's threads daemons, so a server left running cannot
        // keep the JVM alive.
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        System.setProperty(RetrofitClient.BACKEND_PROPERTY, server.url());
    }

    /**
     * The shipped catalogue with every icon blank, so that no test fetches one from outside, and
     * with the given categories emptied.
     */
    protected static String catalogue(String... emptied) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(BackendServer.DEFAULT_CATALOGUE)), StandardCharsets.UTF_8);
        JsonObject sites = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> category : sites.entrySet()) {
            for (JsonElement site : category.getValue().getAsJsonArray()) {
                // The JSON maps each category name to an array of site objects, and every site in
                // every category gets an empty icon.
                site.getAsJsonObject().addProperty("icon", "");
            }
        }
        for (String category : emptied) {
            // Replaces that category's array, so catalogue("utility") yields "utility": [] and
            // leaves the other keys as they were.
            sites.add(category, new JsonArray());
        }
        File file = File.createTempFile("sites", ".json");
        // The file is deleted when the JVM exits; until then its path is handed to BackendServer.
        file.deleteOnExit();
        Files.write(file.toPath(), sites.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** Runs the main looper, where the app's callbacks arrive, until done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds. The sleep lets OkHttp's worker thread
        // finish and post its callback, and idle then runs that callback.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, with the latest toast in the message to show where a
        // screen stopped.
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /** Registers a user through the app's service and stores the login as LoginActivity does. */
    protected static String signIn(String name, String email) throws IOException {
        // The registration answer is ignored, so a second call with an email that is already
        // registered still signs in.
        ApiUtils.getSOService().getUserRegistrationResponse(ApiUtils.BASE_URL, Utils.getSimpleTextBody("user_registration"),
                Utils.getSimpleTextBody(name), Utils.getSimpleTextBody(email), Utils.getSimpleTextBody("secret")).execute();
        // Both calls run with execute on the test thread, so no looper pumping is needed; the last
        // part is a fixed token string.
        LoginResponse login = ApiUtils.getSOService().getLoginResponse(ApiUtils.BASE_URL, Utils.getSimpleTextBody("user_login"),
                Utils.getSimpleTextBody(email), Utils.getSimpleTextBody("secret"), Utils.getSimpleTextBody("token")).execute().body();
        // Stores the login under the same keys that the sign-in test checks after a real sign-in.
        Prefs.putBoolean("isLogin", true);
        Prefs.putString("user_id", login.getUserId());
        return login.getUserId();
    }

    /** The item view of a list's position, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    protected static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Always asks for view type 0, and the holder is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Starts the activity that from started last, which must be of the expected class. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric removes the intent from its queue, so each started screen can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built with the started intent so its extras, such as WebViewActivity's url and name,
        // reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
