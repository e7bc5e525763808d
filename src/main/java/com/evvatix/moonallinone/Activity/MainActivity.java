/*
 * Builds the home screen: a search box, header icons, ads, and sixteen horizontal category rows of
 * websites, all filled from one network request. onCreate binds every view, starts the banner and
 * interstitial ads, wires the click handlers, and then calls load_websites if Utils reports a
 * connection. load_websites posts a single Retrofit call whose response holds one list per
 * category. The callback walks the categories one after another, reusing the shared siteClassList
 * and siteAdapter fields. For each category it either attaches a new SiteAdapter with a two-row
 * horizontal grid or shows the first entry's message, and each progress bar stays visible until
 * its category is handled.
 */
package com.evvatix.moonallinone.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvatix.moonallinone.Adapter.SiteAdapter;
import com.evvatix.moonallinone.Api.ApiUtils;
import com.evvatix.moonallinone.Api.Utils;
import com.evvatix.moonallinone.Classes.SiteClass;
import com.evvatix.moonallinone.Classes.WebsiteListClass;
import com.evvatix.moonallinone.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pixplicity.easyprefs.library.Prefs;

import es.dmoral.toasty.Toasty;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps one view reference per category row and per progress bar so the network callback can reach
 * them after onCreate returns. All of them are bound in onCreate before any request starts.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The text is read fresh on each press of btn_search and is never cached in a field.
     */
    private EditText et_search;

    /**
     * Each header icon gets its drawable from Glide in onCreate and a click listener that opens
     * another screen, or that clears the login flag in the case of logout.
     */
    private ImageView user_profile;
    private ImageView happy_user;
    private ImageView favorite_Section;
    private ImageView logout;
    private FloatingActionButton floatBtn;

    /**
     * Each bar is hidden only when load_websites handles its category in a successful HTTP
     * response. After a failed call or a non-2xx reply, every bar keeps spinning.
     */
    private ProgressBar social_progress;
    private ProgressBar wnews_progress;
    private ProgressBar shopping_progress;
    private ProgressBar food_progress;
    private ProgressBar service_progress;
    private ProgressBar education_progress;
    private ProgressBar islamic_progress;
    private ProgressBar earning_progress;
    private ProgressBar live_progress;
    private ProgressBar entertainment_progress;
    private ProgressBar utility_progress;
    private ProgressBar sports_progress;
    private ProgressBar travel_progress;
    private ProgressBar health_progress;
    private ProgressBar terminal_progress;
    private ProgressBar chinese_progress;

    /**
     * These grids get their adapter and layout manager inside the network callback, not in
     * onCreate, so they have neither until a successful response arrives.
     */
    private RecyclerView recycler_view_social_media;
    private RecyclerView recycler_view_world_news;
    private RecyclerView recycler_view_shopping;
    private RecyclerView recycler_view_food;
    private RecyclerView recycler_view_service_app;
    private RecyclerView recycler_view_education;
    private RecyclerView recycler_view_islamic;
    private RecyclerView recycler_view_earning;
    private RecyclerView recycler_view_live_Chat;
    private RecyclerView recycler_view_entertainment;
    private RecyclerView recycler_view_utility;
    private RecyclerView recycler_view_sports;
    private RecyclerView recycler_view_travel;
    private RecyclerView recycler_view_health;
    private RecyclerView recycler_view_terminal;
    private RecyclerView recycler_view_chinese;

    /**
     * A scratch list reused by every category block in the callback. Each block overwrites it with
     * the next category's list before reading it, so after the callback it holds the last list
     * handled, which is the Chinese one.
     */
    private List<SiteClass> siteClassList;
    /**
     * Reused in the same way as siteClassList: each category gets a fresh SiteAdapter and this
     * field ends up holding the last one. Each RecyclerView keeps its own reference to its
     * adapter.
     */
    private SiteAdapter siteAdapter;
    private LinearLayoutManager manager;

    /**
     * Read from preferences, and "0" is used when no user id has been stored.
     */
    private String user_id;

    /**
     * Null until interstitialAds() runs, so onCreate has to call that method before it posts the
     * delayed show or attaches the ad listener.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created with the activity on the UI thread, so its tasks run on the main looper. It holds
     * the delayed interstitial check and is cleared in onDestroy.
     */
    private final Handler handler = new Handler();
    /**
     * showBannerAd dereferences this field, so the view must be bound first.
     */
    private AdView mAdView;


    /**
     * The order of steps matters here. Views are bound before Glide, the ads and the listeners use
     * them, and the ad objects exist before the delayed show is posted. Network loading comes last
     * so the bars and grids it updates are already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        et_search = findViewById(R.id.et_search);
        recycler_view_social_media = findViewById(R.id.recycler_view_social_media);
        recycler_view_world_news = findViewById(R.id.recycler_view_world_news);
        recycler_view_shopping = findViewById(R.id.recycler_view_shopping);
        recycler_view_food = findViewById(R.id.recycler_view_food);
        recycler_view_service_app = findViewById(R.id.recycler_view_service_app);
        recycler_view_education = findViewById(R.id.recycler_view_education);
        recycler_view_islamic = findViewById(R.id.recycler_view_islamic);
        recycler_view_earning = findViewById(R.id.recycler_view_earning);
        recycler_view_live_Chat = findViewById(R.id.recycler_view_live_Chat);
        recycler_view_entertainment = findViewById(R.id.recycler_view_entertainment);
        recycler_view_utility = findViewById(R.id.recycler_view_utility);
        recycler_view_sports = findViewById(R.id.recycler_view_sports);
        recycler_view_travel = findViewById(R.id.recycler_view_travel);
        recycler_view_health = findViewById(R.id.recycler_view_health);
        recycler_view_terminal = findViewById(R.id.recycler_view_terminal);
        recycler_view_chinese = findViewById(R.id.recycler_view_chinese);


        social_progress = findViewById(R.id.social_progress);
        wnews_progress = findViewById(R.id.wnews_progress);
        shopping_progress = findViewById(R.id.shopping_progress);
        food_progress = findViewById(R.id.food_progress);
        service_progress = findViewById(R.id.service_progress);
        education_progress = findViewById(R.id.education_progress);
        islamic_progress = findViewById(R.id.islamic_progress);
        earning_progress = findViewById(R.id.earning_progress);
        live_progress = findViewById(R.id.live_progress);
        entertainment_progress = findViewById(R.id.entertainment_progress);
        utility_progress = findViewById(R.id.utility_progress);
        sports_progress = findViewById(R.id.sports_progress);
        travel_progress = findViewById(R.id.travel_progress);
        health_progress = findViewById(R.id.health_progress);
        terminal_progress = findViewById(R.id.terminal_progress);
        chinese_progress = findViewById(R.id.chinese_progress);

        user_profile = findViewById(R.id.user_profile);
        happy_user = findViewById(R.id.happy_user);
        favorite_Section = findViewById(R.id.favorite_Section);
        logout = findViewById(R.id.logout);
        floatBtn = findViewById(R.id.floatBtn);
        mAdView = findViewById(R.id.bannerAdsOne);
        user_id = Prefs.getString("user_id","0");

        // Glide loads each bundled drawable asynchronously, tied to this activity's lifecycle, so
        // an icon may stay blank for a moment after the layout appears.
        Glide.with(MainActivity.this)
                .load(R.drawable.ic_person_black_24dp)
                .into(user_profile);

        Glide.with(MainActivity.this)
                .load(R.drawable.group_vector)
                .into(happy_user);

        Glide.with(MainActivity.this)
                .load(R.drawable.ic_favorite_black_24dp)
                .into(favorite_Section);

        Glide.with(MainActivity.this)
                .load(R.drawable.logout)
                .into(logout);

        //*********** Starting Advertisement of Google Sense ********************

        showBannerAd();
        // Must stay ahead of the postDelayed and setAdListener calls below, because both
        // dereference mInterstitialAd.
        interstitialAds();


        floatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on top of this screen without finishing it, so Back returns here.
                startActivity(new Intent(MainActivity.this, AddictiveActivity.class));
            }
        });


        // After 7000 ms the ad is shown only if its first load has already finished. The check is
        // posted once, so if the load is slower nothing appears at this point.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }
            }
        }, 7000);

        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                // A new request is loaded as soon as the user closes the ad, because an
                // interstitial is shown once per load. This leaves the object holding a ready ad
                // again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        //********** Ending Advertisement of Google Sense ***********************

        try{
            // The catch block below is empty. If any listener setup throws, the listeners after it
            // are left unset and onCreate goes on to the connectivity check without any notice.
            findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // TextUtils.isEmpty is true only for a zero-length string, so input made only
                    // of spaces passes this check and gets searched.
                    if(TextUtils.isEmpty(et_search.getText().toString())){
                        Toasty.error(MainActivity.this,"Write Something",Toast.LENGTH_LONG).show();
                    }
                    else{
                        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                        // Uri.encode percent-escapes the query, so "cats & dogs" becomes
                        // cats%20%26%20dogs and the ampersand stays inside the q parameter instead
                        // of starting a new one.
                        intent.putExtra("url","https://www.google.com/search?q="+Uri.encode(et_search.getText().toString()) );
                        startActivity(intent);
                    }

                }
            });

            // The profile, happy-user and favorite icons each open their own screen and leave this
            // activity on the back stack.
            user_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                }
            });

            happy_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, HappyUserActivity.class));
                }
            });

            favorite_Section.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, FavoriteActivity.class));
                }
            });

            logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is first set to false and then removed, so the key ends up absent
                    // and any later reader gets whatever default it passes.
                    Prefs.putBoolean("isLogin",false);
                    Prefs.remove("isLogin");
                    // The main activity is finished here, so it does not stay on the back stack
                    // under the login screen.
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                }
            });


        }catch (Exception e){

        }

        // Connectivity is checked only once, at creation, and nothing else in this class calls
        // load_websites. If the device comes back online later, the rows are not requested again
        // from here.
        try{

            if(Utils.isOnline(MainActivity.this)){
                load_websites();
            }
            else{
                // This activity is not finished when offline. It stays behind the new screen with
                // every progress bar still showing and every grid empty.
                startActivity(new Intent(MainActivity.this, InternetNotFound.class));
            }

        }catch (Exception e){

        }
    }

    /**
     * Builds one request and starts an asynchronous banner load. No listener is attached, so a
     * failed load goes unreported. addKeyword adds a targeting keyword to the request; it does not
     * choose which ad unit the banner uses.
     */
    private void showBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addKeyword("YOUR_BANNER_AD_UNIT_ID")
                .build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Creates the interstitial, sets its unit id, and starts the first load. The unit id has to be
     * set before loadAd. isLoaded() stays false until this load completes, and the 7 s check in
     * onCreate depends on that.
     */
    private void interstitialAds() {
        mInterstitialAd = new InterstitialAd(MainActivity.this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void load_websites(){

        // The endpoint address is passed with each call, and the body is a plain-text body that
        // Utils builds from the action name. enqueue sends the request off the main thread, and
        // Retrofit on Android delivers onResponse and onFailure on the main thread, so the
        // callback can touch views directly.
        ApiUtils.getSOService().getWebsitesResponse("http://sites-api.example/api/index.php/",Utils.getSimpleTextBody("load_websites_for_App")).enqueue(new Callback<WebsiteListClass>() {
            @Override
            public void onResponse(Call<WebsiteListClass> call, Response<WebsiteListClass> response) {
                // Only 2xx replies are handled. Any other status falls through with no toast and
                // leaves every progress bar visible. response.body() is called again for each
                // category instead of being stored once.
                if(response.isSuccessful()){

                    //***************** Loading Social Media ********************************
                    siteClassList = response.body().getSocialMedia();
                    // The first entry of each category list carries the success flag and the
                    // message for the whole category, so the server must send at least one element
                    // per category. get(0) on an empty list throws IndexOutOfBoundsException, and
                    // onResponse has no catch, so the categories after it would not be processed.
                    if(siteClassList.get(0).getSuccess()){
                        social_progress.setVisibility(View.GONE);
                        // Each category needs its own adapter, since one shared adapter would make
                        // every row show the same list.
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);

                        recycler_view_social_media.setAdapter(siteAdapter);
                        // With HORIZONTAL orientation, the span count of 2 means two rows that
                        // scroll sideways. For example, 7 sites fill 4 columns, and the last
                        // column holds a single item.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        // RecyclerView lays out only once it has both an adapter and a layout
                        // manager, so the order of these two calls does not matter.
                        recycler_view_social_media.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        // When the server reports failure, the bar is still hidden so the row does
                        // not spin forever, and the first entry's message appears as an error
                        // toast.
                        social_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }

                    //***************** Loading World News ********************************

                    siteClassList = response.body().getWorldNews();
                    // Follows the same pattern as social media, using the world news getter, bar
                    // and grid.
                    if(siteClassList.get(0).getSuccess()){
                        wnews_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_world_news.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_world_news.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        wnews_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }

                    //***************** Loading Utility Websites  ********************************

                    siteClassList = response.body().getUtility();
                    // The blocks run in a different order from the field declarations. Each block
                    // touches only its own bar and grid, so the blocks can be reordered without
                    // changing the result.
                    if(siteClassList.get(0).getSuccess()){
                        utility_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_utility.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_utility.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        utility_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }

                    //***************** Loading Sports ********************************

                    siteClassList = response.body().getSports();
                    // No block returns early, so a category the server marks as failed does not
                    // stop the categories after it from loading.
                    if(siteClassList.get(0).getSuccess()){
                        sports_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_sports.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_sports.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        sports_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }


                    //***************** Loading Shopping ********************************

                    siteClassList = response.body().getShopping();
                    // When copying a block, change all four names together: the getter, the
                    // progress bar, the grid and the one in the else branch. A mismatch would fill
                    // or hide the wrong row.
                    if(siteClassList.get(0).getSuccess()){
                        shopping_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_shopping.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_shopping.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        shopping_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }

                    //***************** Loading Travel Websites ********************************

                    siteClassList = response.body().getTravel();
                    if(siteClassList.get(0).getSuccess()){
                        travel_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_travel.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_travel.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        travel_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }

                    //***************** Loading health Category ********************************

                    siteClassList = response.body().getHealth();
                    if(siteClassList.get(0).getSuccess()){
                        health_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_health.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_health.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        health_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }

                    //***************** Loading Terminal Sites ********************************

                    siteClassList = response.body().getTerminal();
                    // On success the terminal progress bar is hidden twice.
                    if(siteClassList.get(0).getSuccess()){
                        terminal_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_terminal.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_terminal.setLayoutManager(gridLayoutManager);

                        //*********** Set Visibility Gone for progress bar *******************
                        terminal_progress.setVisibility(View.GONE);
                    }
                    else{
                        terminal_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }

                    //***************** Loading Entertainment ********************************

                    siteClassList = response.body().getEntertainment();
                    if(siteClassList.get(0).getSuccess()){
                        entertainment_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_entertainment.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_entertainment.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        entertainment_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }

                    //***************** Loading Live Chat********************************

                    siteClassList = response.body().getLiveChat();
                    // Here the names differ: getLiveChat pairs with live_progress and
                    // recycler_view_live_Chat. Keep these pairings in mind when editing.
                    if(siteClassList.get(0).getSuccess()){
                        live_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_live_Chat.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_live_Chat.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        live_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }

                    //***************** Loading Earning Websites ********************************

                    siteClassList = response.body().getEarning();
                    if(siteClassList.get(0).getSuccess()){
                        earning_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_earning.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_earning.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        earning_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }


                    //***************** Loading Islamic Category ********************************

                    siteClassList = response.body().getIslamic();
                    if(siteClassList.get(0).getSuccess()){
                        islamic_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_islamic.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_islamic.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        islamic_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }


                    //***************** Loading Education********************************

                    siteClassList = response.body().getEducation();
                    if(siteClassList.get(0).getSuccess()){
                        education_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_education.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_education.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        education_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }


                    //***************** Loading Service Websites ********************************

                    siteClassList = response.body().getService();
                    // getService feeds recycler_view_service_app and service_progress; again the
                    // names do not match one to one.
                    if(siteClassList.get(0).getSuccess()){
                        service_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_service_app.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_service_app.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        service_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }


                    //***************** Loading Food Websites ********************************

                    siteClassList = response.body().getFood();
                    if(siteClassList.get(0).getSuccess()){
                        food_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_food.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_food.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        food_progress.setVisibility(View.GONE);
                        Toasty.error(MainActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }


                    //***************** Loading Chinese Websites ********************************

                    siteClassList = response.body().getChinese();
                    // This is the last block, so siteClassList and siteAdapter keep this
                    // category's values after the callback returns.
                    if(siteClassList.get(0).getSuccess()){
                        chinese_progress.setVisibility(View.GONE);
                        siteAdapter = new SiteAdapter(MainActivity.this,siteClassList);
                        recycler_view_chinese.setAdapter(siteAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        recycler_view_chinese.setLayoutManager(gridLayoutManager);
                    }
                    else{
                        chinese_progress.setVisibility(View.GONE);
                        // The message is read through response.body().getChinese() again. That is
                        // the same list already held in siteClassList, so the toast shows the same
                        // text the other blocks would.
                        Toasty.error(MainActivity.this,response.body().getChinese().get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }


                }
            }

            // Runs for transport errors or when the body cannot be converted. Only a generic toast
            // appears, nothing is retried, and every category's progress bar stays visible.
            @Override
            public void onFailure(Call<WebsiteListClass> call, Throwable t) {
                Toasty.error(MainActivity.this,"Something went wrong.",Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * super.onBackPressed() finishes this activity, then the task is moved to the background and
     * System.exit(1) ends the process with status 1.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
        System.exit(1);
    }

    @Override
    protected void onDestroy() {
        // Delayed tasks still pending would otherwise run on this finished screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
