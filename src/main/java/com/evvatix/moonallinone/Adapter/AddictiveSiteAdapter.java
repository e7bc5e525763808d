/*
 * Shows a list of SiteClass entries as cards, each with a title and an icon loaded by Glide, and
 * opens WebViewActivity for the entry that is tapped. RecyclerView calls onCreateViewHolder to
 * inflate card_addictive_site, then onBindViewHolder to fill a holder for a given position from
 * the list passed to the constructor. The list is held by reference, so getItemCount reads its
 * current size, and changes to it show only after the adapter is notified.
 */
package com.evvatix.moonallinone.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvatix.moonallinone.Activity.WebViewActivity;
import com.evvatix.moonallinone.Classes.SiteClass;
import com.evvatix.moonallinone.R;
import com.varunest.sparkbutton.SparkButton;

import java.util.List;

public class AddictiveSiteAdapter extends RecyclerView.Adapter<AddictiveSiteAdapter.AddictiveSiteViewHolder> {
    List<SiteClass> siteClassList;
    private Context context;

    public AddictiveSiteAdapter(Context context, List<SiteClass> siteClassList) {
        this.context = context;
        this.siteClassList = siteClassList;
    }


    @Override
    public AddictiveSiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card the parent's layout
        // parameters and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.card_addictive_site, parent, false);
        return new AddictiveSiteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return siteClassList.size();
    }

    @Override
    public void onBindViewHolder(AddictiveSiteViewHolder holder, int position) {
        // The entry is final so the anonymous click listener below can capture it; every bind sets
        // a new listener, so a recycled card opens its new entry.
        final SiteClass siteClass = siteClassList.get(position);

        Glide.with(context).load(siteClass.getIcon()).into(holder.banner_image);
        holder.tv_title.setText(siteClass.getName());

        /**
         *  Click Listener
         */
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address and the title reach the activity under the extra keys url and name.
                Intent intent =new Intent(context, WebViewActivity.class);
                intent.putExtra("url",siteClass.getUrl());
                intent.putExtra("name",siteClass.getName());
                context.startActivity(intent);
            }
        });

    }

    class AddictiveSiteViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView banner_image;
        TextView tv_title;
        SparkButton spark_button;

        public AddictiveSiteViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_view);
            banner_image = itemView.findViewById(R.id.IV_banner_image);
            tv_title = itemView.findViewById(R.id.TV_title);
            spark_button = itemView.findViewById(R.id.spark_button);
        }
    }
}
