/*
 * Shows a vertical list of sites fetched from the server with the load_addictive_sites action, and
 * runs an interstitial ad alongside it. onCreate checks connectivity first. When online, it starts
 * the site request, builds the ad and schedules one attempt to show that ad after seven seconds on
 * the activity's own handler. The network callback fills the RecyclerView only when the first
 * element of the returned list reports success; otherwise that element's message is shown as an
 * error toast. When offline, the InternetNotFound screen opens instead and no ad is created.
 */
package com.evvatix.moonallinone.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evvatix.moonallinone.Adapter.AddictiveSiteAdapter;
import com.evvatix.moonallinone.Api.ApiUtils;
import com.evvatix.moonallinone.Api.Utils;
import com.evvatix.moonallinone.Classes.SiteClass;
import com.evvatix.moonallinone.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import es.dmoral.toasty.Toasty;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddictiveActivity extends AppCompatActivity {


    private RecyclerView addictive_site;
    /**
     * Holds the response body; element 0 doubles as the status record, carrying the success flag
     * and message for the whole list.
     */
    private List<SiteClass>siteClassList;
    private AddictiveSiteAdapter addictiveSiteAdapter;
    private ProgressBar progressBarr;
    /**
     * Created only in interstitialAds, so it stays null when onCreate takes the offline branch.
     */
    InterstitialAd mInterstitialAd;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addictive);
        addictive_site=findViewById(R.id.addictive_site);
        progressBarr=findViewById(R.id.progressBarr);
        // Any exception thrown during online setup, whether from starting the request or building
        // the ad, is caught here and shown as a toast with its message instead of ending the
        // activity.
        try {
            if (Utils.isOnline(this)) {
                loadAddictiveSites();
                // Must run before the delayed task and setAdListener below, since both read
                // mInterstitialAd.
                interstitialAds();
                // Seven seconds after creation the ad is shown if its load has finished; otherwise
                // a fresh load starts, and nothing in this activity tries to show it again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                // This activity is not finished here, so it stays under InternetNotFound on the
                // back stack.
                startActivity(new Intent(AddictiveActivity.this,InternetNotFound.class));
            }
        }catch (Exception e){
            Toasty.error(this,e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    private void interstitialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Shows the progress bar, then queues the request; the Retrofit callbacks run later on the
     * main thread, where views may be changed.
     */
    private void loadAddictiveSites() {
        progressBarr.setVisibility(View.VISIBLE);
        ApiUtils.getSOService().getSiteListResponse("https://api.example/api/index.php/",
                Utils.getSimpleTextBody("load_addictive_sites")).enqueue(new Callback<List<SiteClass>>() {
            @Override
            public void onResponse(Call<List<SiteClass>> call, Response<List<SiteClass>> response) {
                // A non-successful HTTP status skips every branch, leaving the progress bar
                // visible and no list or message shown.
                if(response.isSuccessful()){
                    progressBarr.setVisibility(View.GONE);
                    siteClassList=response.body();
                    // Success and failure are read from element 0 only; on failure its message is
                    // the error text.
                    if(siteClassList.get(0).getSuccess()){
                        addictiveSiteAdapter=new AddictiveSiteAdapter(AddictiveActivity.this,siteClassList);
                        addictive_site.setAdapter(addictiveSiteAdapter);
                        // One-column vertical list, attached after the adapter so layout starts
                        // once both are set.
                        LinearLayoutManager layoutManager=new LinearLayoutManager(AddictiveActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        addictive_site.setLayoutManager(layoutManager);
                    }
                    else{
                        Toasty.error(AddictiveActivity.this,siteClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<List<SiteClass>> call, Throwable t) {
                // On a transport failure the spinner is hidden and the throwable's message is
                // shown.
                progressBarr.setVisibility(View.GONE);
                Toasty.error(AddictiveActivity.this,t.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Delayed tasks still pending would otherwise run on this finished screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
