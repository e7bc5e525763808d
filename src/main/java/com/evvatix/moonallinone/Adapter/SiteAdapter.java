/*
 * Lists SiteClass entries as cards and handles two gestures on each: a tap opens the entry and a
 * long press saves it to the user's favourites on the server. A tap on the entry named exactly
 * WhatsApp launches that app if it is installed, and any other entry opens in WebViewActivity with
 * its url and name. A long press shows and animates the holder's SparkButton, posts an
 * add_to_favorite multipart request through SOService.getFavoriteResponse, and hides the button
 * again after one second. The server's answer is reported with a Toasty message once the
 * asynchronous call returns.
 */
package com.evvatix.moonallinone.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvatix.moonallinone.Activity.WebViewActivity;
import com.evvatix.moonallinone.Api.ApiUtils;
import com.evvatix.moonallinone.Api.Utils;
import com.evvatix.moonallinone.Classes.GlobalResponse;
import com.evvatix.moonallinone.Classes.SiteClass;
import com.evvatix.moonallinone.R;
import com.pixplicity.easyprefs.library.Prefs;
import com.varunest.sparkbutton.SparkButton;

import es.dmoral.toasty.Toasty;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder> {
    List<SiteClass> siteClassList;
    private Context context;

    public SiteAdapter(Context context, List<SiteClass> siteClassList) {
        this.context = context;
        this.siteClassList = siteClassList;
    }

    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_site, parent, false);
        return new SiteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return siteClassList.size();
    }

    @Override
    public void onBindViewHolder(final SiteViewHolder holder, final int position) {
        final SiteClass siteClass = siteClassList.get(position);

        Glide.with(context).load(siteClass.getIcon()).into(holder.banner_image);
        holder.tv_title.setText(siteClass.getName());

        /**
         *  Click Listener
         */
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match is exact and case-sensitive, so a name such as whatsapp falls through
                // to the web view.
                if (siteClass.getName().equals("WhatsApp")){
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                    // null when WhatsApp is not installed
                    if (launchIntent != null) {
                        context.startActivity(launchIntent);
                    }
                }else {
                    Intent intent =new Intent(context, WebViewActivity.class);
                    intent.putExtra("url",siteClass.getUrl());
                    intent.putExtra("name",siteClass.getName());
                    context.startActivity(intent);

                }

            }
        });

        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The button is made visible first so its animation can be seen; the delayed task
                // below hides it again.
                holder.spark_button.setVisibility(View.VISIBLE);
                holder.spark_button.playAnimation();
                // The request starts while the animation plays, and its result arrives later as a
                // toast, independent of the one-second hide.
                addToMyFavorite(siteClass.getId(), siteClass.getName(), siteClass.getUrl(), siteClass.getIcon());
                // A Handler built with no arguments uses the looper of the click's thread, so the
                // hide runs on that thread 1000 milliseconds later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.spark_button.setVisibility(View.GONE);
                    }
                }, 1000);
                // Returning true marks the long press as handled, so the tap listener does not
                // also fire.
                return true;
            }
        });
    }

    /**
     * All six values go out as plain text parts; the user id comes from shared preferences through
     * Prefs and falls back to the string 0 when none was saved.
     */
    private void addToMyFavorite(String siteId, String siteName, String siteUrl, String siteIcon) {
        // BASE_URL is passed as the @Url argument, so the call posts to the same address the
        // Retrofit client was built with.
        Call<GlobalResponse> call= ApiUtils.getSOService().getFavoriteResponse(ApiUtils.BASE_URL, Utils.getSimpleTextBody("add_to_favorite"),
                Utils.getSimpleTextBody(Prefs.getString("user_id","0")),Utils.getSimpleTextBody(siteId),
                Utils.getSimpleTextBody(siteName),Utils.getSimpleTextBody(siteUrl),Utils.getSimpleTextBody(siteIcon));
        // enqueue runs the request off the calling thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which lets them show toasts.
        call.enqueue(new Callback<GlobalResponse>() {
            @Override
            public void onResponse(Call<GlobalResponse> call, Response<GlobalResponse> response) {
                // Only a 2xx status reaches the body, and other statuses show no message; inside,
                // the server's own success flag picks a success or error toast carrying its
                // message.
                if (response.isSuccessful()){
                    if (response.body().getSuccess()){
                        Toasty.success(context,response.body().getMessage(),Toast.LENGTH_LONG).show();
                    } else {
                        Toasty.error(context,response.body().getMessage(),Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<GlobalResponse> call, Throwable t) {
                // Network and conversion failures land here and show the throwable's message.
                Toasty.error(context,t.getMessage(),Toast.LENGTH_LONG).show();
            }
        });

    }

    class SiteViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView banner_image;
        TextView tv_title;
        SparkButton spark_button;

        public SiteViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_view);
            banner_image = itemView.findViewById(R.id.IV_banner_image);
            tv_title = itemView.findViewById(R.id.TV_title);
            spark_button = itemView.findViewById(R.id.spark_button);

        }
    }
}
