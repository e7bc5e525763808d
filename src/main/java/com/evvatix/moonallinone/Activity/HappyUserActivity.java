/*
 * Shows profiles fetched with the get_happy_user_profile action in a two-column grid, with the
 * first element's message placed in a count label. When online, onCreate hides the list, shows
 * progress and posts the request after two seconds. It also creates an interstitial ad that gets
 * one show attempt at seven seconds. Both tasks run on the activity's handler, which onDestroy
 * clears. When offline it opens InternetNotFound instead.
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
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvatix.moonallinone.Adapter.HappyUserAdapter;
import com.evvatix.moonallinone.Api.ApiUtils;
import com.evvatix.moonallinone.Api.Utils;
import com.evvatix.moonallinone.Classes.UserDetailClass;
import com.evvatix.moonallinone.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import es.dmoral.toasty.Toasty;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HappyUserActivity extends AppCompatActivity {


    private RecyclerView recycler_view_happy_user;
    private HappyUserAdapter happyUserAdapter;
    /**
     * Element 0 is the status record: its success flag gates the whole list, and its message
     * becomes the count text on success or the error toast otherwise.
     */
    private List<UserDetailClass>userDetailClassList;
    private ImageView happy_user_background;
    private ProgressBar progress;
    InterstitialAd mInterstitialAd;
    private final Handler handler = new Handler();
    private TextView happy_user_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happy_user);
        recycler_view_happy_user=findViewById(R.id.recycler_view_happy_user);
        progress=findViewById(R.id.progress);
        happy_user_background=findViewById(R.id.happy_user_background);
        happy_user_count=findViewById(R.id.happy_user_count);
        Glide.with(this).load(R.drawable.kachra).into(happy_user_background);
        if(Utils.isOnline(this)){
            // Hidden so only the spinner shows during the two-second delay and the request.
            recycler_view_happy_user.setVisibility(View.GONE);
            Utils.EnableProgressBar(progress);
            // If the activity is destroyed before this fires, onDestroy removes the task and the
            // request never starts.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadHappyUser();
                }
            },2000);
            // Must come before the next postDelayed and setAdListener, which both read
            // mInterstitialAd.
            interstitialAds();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked once: a loaded ad is shown, otherwise a new load starts with no
                    // later show attempt from this activity.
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
            // This activity is left open under the offline screen.
            startActivity(new Intent(HappyUserActivity.this,InternetNotFound.class));
        }
    }
    private void interstitialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void loadHappyUser() {
        ApiUtils.getSOService().getHappyUserResponse("https://api.example/api/index.php/",
                Utils.getSimpleTextBody("get_happy_user_profile")).enqueue(new Callback<List<UserDetailClass>>() {
            @Override
            public void onResponse(Call<List<UserDetailClass>> call, Response<List<UserDetailClass>> response) {
                // Any non-successful HTTP status skips everything here, so the list stays hidden
                // and the spinner visible.
                if(response.isSuccessful()){
                    progress.setVisibility(View.GONE);
                    recycler_view_happy_user.setVisibility(View.VISIBLE);
                    userDetailClassList=response.body();
                    if(userDetailClassList.get(0).getSuccess()){
                        // On success the message field carries the count text rather than an
                        // error.
                        happy_user_count.setText(userDetailClassList.get(0).getMessage().toString());
                        // The adapter receives the full list, including element 0.
                        happyUserAdapter=new HappyUserAdapter(HappyUserActivity.this,userDetailClassList);
                        recycler_view_happy_user.setAdapter(happyUserAdapter);
                        // Two columns, filled row by row, scrolling vertically.
                        GridLayoutManager layoutManager=new GridLayoutManager(HappyUserActivity.this,2);
                        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        recycler_view_happy_user.setLayoutManager(layoutManager);
                    }
                    else{
                        Toasty.error(HappyUserActivity.this, userDetailClassList.get(0).getMessage(),Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<List<UserDetailClass>> call, Throwable t) {
                // On a transport failure the spinner is replaced by the list area and the
                // throwable's message is shown.
                progress.setVisibility(View.GONE);
                recycler_view_happy_user.setVisibility(View.VISIBLE);
                Toasty.error(HappyUserActivity.this,t.getMessage(),Toast.LENGTH_LONG).show();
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
