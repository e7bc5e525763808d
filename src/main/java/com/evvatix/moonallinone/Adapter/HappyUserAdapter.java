/*
 * Displays a list of UserDetailClass entries as display-only cards, each showing a user's name and
 * an image loaded through Glide. RecyclerView inflates card_happy_user in onCreateViewHolder and
 * fills it in onBindViewHolder from the list given to the constructor; no click handling is
 * attached.
 */
package com.evvatix.moonallinone.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvatix.moonallinone.Classes.UserDetailClass;
import com.evvatix.moonallinone.R;

import java.util.List;

public class HappyUserAdapter extends RecyclerView.Adapter<HappyUserAdapter.HappyUserViewHolder> {
    private List<UserDetailClass> userDetailClassList;
    private Context context;

    public HappyUserAdapter(Context context, List<UserDetailClass> userDetailClassList) {
        this.context = context;
        this.userDetailClassList = userDetailClassList;
    }

    @Override
    public HappyUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_happy_user, parent, false);
        return new HappyUserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count follows the list held by reference, so a null list throws here, and additions
        // show only after the adapter is notified.
        return userDetailClassList.size();
    }

    @Override
    public void onBindViewHolder(HappyUserViewHolder holder, int position) {

        UserDetailClass udc = userDetailClassList.get(position);
        // Glide ties the load to the context's lifecycle and, on a recycled holder, replaces any
        // earlier request for the same ImageView.
        Glide.with(context).load(udc.getUImage()).into(holder.banner_image);
        holder.tv_title.setText(udc.getUName());

    }

    class HappyUserViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView banner_image;
        TextView tv_title;

        public HappyUserViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_view);
            banner_image = itemView.findViewById(R.id.IV_banner_image);
            tv_title = itemView.findViewById(R.id.TV_title);
        }
    }
}
