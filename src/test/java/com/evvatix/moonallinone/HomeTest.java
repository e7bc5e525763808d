/*
 * Robolectric tests of the home screen and the screens it opens, run against the catalogue backend
 * from BackendTest. home builds MainActivity and waits for its last row to fill. Rows are read
 * through item, which binds one with the list's own adapter, and assertOpens taps a row and checks
 * the WebViewActivity that follows. The tests cover the sixteen category rows, empty categories,
 * search, opening a site or an installed app, the addictive list, favourites, timed work on four
 * screens and the happy-user count.
 */
package com.evvatix.moonallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatix.moonallinone.Activity.AddictiveActivity;
import com.evvatix.moonallinone.Activity.FavoriteActivity;
import com.evvatix.moonallinone.Activity.HappyUserActivity;
import com.evvatix.moonallinone.Activity.MainActivity;
import com.evvatix.moonallinone.Activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class HomeTest extends BackendTest {

    /**
     * One id per category row on the home screen; homeFillsAllSixteenRows checks all 16.
     */
    private static final int[] ROWS = {R.id.recycler_view_social_media, R.id.recycler_view_world_news,
            R.id.recycler_view_shopping, R.id.recycler_view_food, R.id.recycler_view_service_app,
            R.id.recycler_view_education, R.id.recycler_view_islamic, R.id.recycler_view_earning,
            R.id.recycler_view_live_Chat, R.id.recycler_view_entertainment, R.id.recycler_view_utility,
            R.id.recycler_view_sports, R.id.recycler_view_travel, R.id.recycler_view_health,
            R.id.recycler_view_terminal, R.id.recycler_view_chinese};

    private MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The chinese row is handled last, so it is filled once the whole answer has been handled.
        await(() -> list(main, R.id.recycler_view_chinese).getAdapter() != null);
        return main;
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String title(View item) {
        return ((TextView) item.findViewById(R.id.TV_title)).getText().toString();
    }

    /** Opens the web view that a tap on the item starts, and checks what it loads. */
    private static void assertOpens(Activity from, View item, String name, String url) {
        // The click handler sits on the card view, not on the item's root.
        item.findViewById(R.id.card_view).performClick();
        WebViewActivity web = next(from, WebViewActivity.class);
        // The title and the loaded URL come from the name and url extras of the started intent.
        assertEquals(name, web.getTitle().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void homeFillsAllSixteenRows() throws Exception {
        MainActivity main = home();
        for (int row : ROWS) {
            // Each row must hold at least two items; the exact count per category is not checked
            // here.
            assertTrue(list(main, row).getAdapter().getItemCount() >= 2);
        }
        assertEquals(View.GONE, main.findViewById(R.id.chinese_progress).getVisibility());
        // No toast at all means no row reported an empty category or a failed request.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyUtilityAndTerminalRowsToastAndHideTheirBars() throws Exception {
        // Restarts the backend with these two categories as empty arrays before the screen is
        // built.
        start(catalogue("utility", "terminal"));
        MainActivity main = home();
        assertTrue(ShadowToast.showedToast("No sites in utility"));
        assertTrue(ShadowToast.showedToast("No sites in terminal"));
        assertEquals(View.GONE, main.findViewById(R.id.utility_progress).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.terminal_progress).getVisibility());
        // An empty category leaves its list with no adapter, which is why home() waits on the
        // chinese row instead.
        assertNull(list(main, R.id.recycler_view_utility).getAdapter());
    }

    @Test
    public void searchNeedsTextAndOpensGoogle() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.btn_search).performClick();
        // Empty text stops at a toast and starts no screen.
        assertEquals("Write Something", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) main.findViewById(R.id.et_search)).setText("moon app");
        main.findViewById(R.id.btn_search).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        // The space in the query is encoded as %20 in the search URL.
        assertEquals("https://www.google.com/search?q=moon%20app",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void tappingASiteOpensItAndWhatsAppOpensItsApp() throws Exception {
        MainActivity main = home();
        RecyclerView social = list(main, R.id.recycler_view_social_media);
        assertOpens(main, item(social, 0), "Facebook", "https://www.facebook.com");

        View whatsApp = item(social, 1);
        assertEquals("WhatsApp", title(whatsApp));
        whatsApp.findViewById(R.id.card_view).performClick();
        // With no app for its package installed, the tap starts nothing, not even a web view.
        assertNull(shadowOf(main).getNextStartedActivity());

        ComponentName app = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launcher activity for the package so the package manager can return a launch
        // intent for it.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(app, launcher);
        whatsApp.findViewById(R.id.card_view).performClick();
        // Now the same tap starts that app's component instead of a page.
        assertEquals(app, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void floatingButtonListsTheAddictiveSites() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.floatBtn).performClick();
        AddictiveActivity addictive = next(main, AddictiveActivity.class);
        RecyclerView sites = list(addictive, R.id.addictive_site);
        await(() -> sites.getAdapter() != null);
        // The addictive list must hold exactly three entries.
        assertEquals(3, sites.getAdapter().getItemCount());
        assertEquals(View.GONE, addictive.findViewById(R.id.progressBarr).getVisibility());
        assertOpens(addictive, item(sites, 0), "Reddit", "https://www.reddit.com");
    }

    @Test
    public void longPressAddsAFavouriteOnceAndTheFavouritesListIt() throws Exception {
        signIn("Ann", "ann@example.com");
        MainActivity main = home();
        View site = item(list(main, R.id.recycler_view_shopping), 1);
        // A long press shows the spark button at once and sends the request; the toast comes with
        // the answer.
        site.findViewById(R.id.card_view).performLongClick();
        assertEquals(View.VISIBLE, site.findViewById(R.id.spark_button).getVisibility());
        await(() -> "Added to your favourites".equals(ShadowToast.getTextOfLatestToast()));
        // A second long press on the same site is refused, so a site is stored only once.
        site.findViewById(R.id.card_view).performLongClick();
        await(() -> "Already in your favourites".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the clock one second lets the screen's delayed hiding of the spark button run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, site.findViewById(R.id.spark_button).getVisibility());

        main.findViewById(R.id.favorite_Section).performClick();
        FavoriteActivity favourites = next(main, FavoriteActivity.class);
        // Two seconds of clock time pass before waiting, so timed work on the new screen runs
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView grid = list(favourites, R.id.recycler_view_favorite);
        await(() -> grid.getAdapter() != null);
        // Only the one site added above is listed, and its title matches the second item of the
        // shopping row.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("eBay", title(item(grid, 0)));

        // Going back from favourites starts the home screen as a new activity, which the next
        // started intent shows.
        favourites.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesWithoutAnyToastTheAnswer() throws Exception {
        signIn("Ann", "ann@example.com");
        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With nothing saved, the server's message appears as a toast and no adapter is set.
        await(() -> "No favourites yet".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(list(favourites, R.id.recycler_view_favorite).getAdapter());
    }

    @Test
    public void adsRunOnTheStandInWithoutShowing() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, AddictiveActivity.class,
                HappyUserActivity.class, FavoriteActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Seven seconds of clock time let each screen's timed work run, and the screen must
            // not finish in the meantime.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void happyUsersShowsTheCountAndTheUsers() throws Exception {
        signIn("Ann", "ann@example.com");
        // Two registrations make two users to count.
        signIn("Bea", "bea@example.com");
        MainActivity main = home();
        main.findViewById(R.id.happy_user).performClick();
        HappyUserActivity happy = next(main, HappyUserActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView users = list(happy, R.id.recycler_view_happy_user);
        await(() -> users.getAdapter() != null);
        // The count text is built from the number of users: two registrations give "2 Happy
        // Users".
        assertEquals("2 Happy Users", ((TextView) happy.findViewById(R.id.happy_user_count)).getText().toString());
        // Position 1 holds the second user registered.
        assertEquals("Bea", title(item(users, 1)));
    }
}
