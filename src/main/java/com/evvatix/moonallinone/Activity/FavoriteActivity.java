/*
 * Lists the current user's favorite apps in a three-column grid, fetched with the
 * load_favorite_App action and the user id stored in preferences. When online, onCreate shows the
 * progress bar and waits two seconds before posting the request. It also creates an interstitial
 * ad that gets one show attempt at the seven-second mark. Both delays go through one handler that
 * onDestroy clears, so if the screen closes before a delay ends, its task does not run. Pressing
 * back leaves this screen and opens MainActivity.
 */
package com.evvatix.moonallinone.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvatix.moonallinone.Adapter.SiteAdapter;
import com.evvatix.moonallinone.Api.ApiUtils;
import com.evvatix.moonallinone.Api.Utils;
import com.evvatix.moonallinone.Classes.SiteClass;
import com.evvatix.moonallinone.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pixplicity.easyprefs.library.Prefs;

import es.dmoral.toasty.Toasty;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteActivity extends AppCompatActivity {


    private RecyclerView recycler_view_favorite;
    private SiteAdapter siteAdapter;
    private List<SiteClass> siteClassList;
    private ImageView happy_user_background;
    private ProgressBar progress;
    /**
     * Defaults to "0" when no login has stored an id in preferences.
     */
    private String user_id;
    InterstitialAd mInterstitialAd;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        recycler_view_favorite = findViewById(R.id.recycler_view_favorite);
        progress = findViewById(R.id.progress);
        happy_user_background = findViewById(R.id.happy_user_background);
        Glide.with(this).load(R.drawable.kachra).into(happy_user_background);
        // Read once here, so the delayed request sends the id present when the screen was created.
        user_id = Prefs.getString("user_id", "0");
        if (Utils.isOnline(this)) {
            // The spinner stays up through the two-second wait and the request until a callback
            // hides it.
            Utils.EnableProgressBar(progress);
            // If the activity is destroyed within these two seconds, onDestroy removes this task
            // and no request is sent.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    load_favorite();
                }
            }, 2000);
            // Must come before the next postDelayed and setAdListener, which both read
            // mInterstitialAd.
            interstitialAds();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked once: a loaded ad is shown, otherwise a new load starts and no later
                    // show attempt is made here.
                    if (mInterstitialAd.isLoaded()) {

                        mInterstitialAd.show();
                    } else {
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        mInterstitialAd.loadAd(adRequest);
                    }

                }

            }, 7000);
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    // Load the next interstitial.

                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    mInterstitialAd.loadAd(adRequest);

                }
            });
        }
        else{
            // Opens the offline screen without finishing this one; no handler task was posted on
            // this branch.
            startActivity(new Intent(FavoriteActivity.this,InternetNotFound.class));
        }
    }

    private void interstitialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void load_favorite() {
        ApiUtils.getSOService().getFavoriteAppResponse("https://api.example/api/index.php/",
                Utils.getSimpleTextBody("load_favorite_App"),
                Utils.getSimpleTextBody(user_id))
                .enqueue(new Callback<List<SiteClass>>() {
                    @Override
                    public void onResponse(Call<List<SiteClass>> call, Response<List<SiteClass>> response) {
                        // The spinner is hidden and the list revealed only on a successful HTTP
                        // status; any other status leaves the spinner showing.
                        if (response.isSuccessful()) {
                            progress.setVisibility(View.GONE);
                            recycler_view_favorite.setVisibility(View.VISIBLE);
                            siteClassList = response.body();

                            // Element 0 carries the success flag and message for the whole list.
                            if (siteClassList.get(0).getSuccess()) {
                                siteAdapter = new SiteAdapter(FavoriteActivity.this, siteClassList);
                                recycler_view_favorite.setAdapter(siteAdapter);
                                // Three columns, filled row by row, scrolling vertically.
                                GridLayoutManager layoutManager = new GridLayoutManager(FavoriteActivity.this, 3);
                                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                                recycler_view_favorite.setLayoutManager(layoutManager);
                            } else {
                                Toasty.error(FavoriteActivity.this, siteClassList.get(0).getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<List<SiteClass>> call, Throwable t) {
                        // A transport failure also reveals the list area, then shows the
                        // throwable's message.
                        progress.setVisibility(View.GONE);
                        recycler_view_favorite.setVisibility(View.VISIBLE);
                        Toasty.error(FavoriteActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(FavoriteActivity.this,MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Delayed tasks still pending would otherwise run on this finished screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
