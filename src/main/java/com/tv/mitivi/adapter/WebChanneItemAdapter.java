/*
 * Shows web series as tiles with a logo and a name inside a card. Focus animates the scale and
 * swaps the card's background: the highlight is set on focus gain and cleared on loss. Every click
 * opens WebEpisodeActivity with the clicked item's name as "seriesName" and its web series id as
 * "seriesId", whatever the item's type.
 */
package com.tv.mitivi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tv.mitivi.R;
import com.tv.mitivi.activity.WebEpisodeActivity;
import com.tv.mitivi.modal.ChannelModel;

import java.util.ArrayList;

public class WebChanneItemAdapter extends RecyclerView.Adapter<WebChanneItemAdapter.MyViewHolder> {

    Context context;
    ArrayList<ChannelModel> arrayList;
    Activity activity;

    /**
     * context and activity are the same Activity. The ChannelModel list is kept by reference.
     */
    public WebChanneItemAdapter(Activity context, ArrayList<ChannelModel> catItemArrayList) {
        this.context = context;
        this.activity = context;
        this.arrayList = catItemArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_webchannel_item_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ChannelModel model = arrayList.get(position);
        holder.txtTitle.setText(model.getCh_name());
        // Glide falls back to the launcher icon both as the placeholder and on a load error.
        Glide.with(context).load(model.getCh_logo()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.imgLogo);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView txtTitle;
        /**
         * Despite its name, this is a CardView. The focus listener changes its background.
         */
        CardView llMainLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            llMainLayout = itemView.findViewById(R.id.llMainLayout);

            // The listeners are bound once per holder and read no item data until the event fires.
            // fillAfter holds the scaled-up state for as long as the tile keeps focus.
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);
                    itemView.startAnimation(anim);
                    anim.setFillAfter(true);
                    llMainLayout.setBackground(context.getResources().getDrawable(R.drawable.ic_select_item));
                } else {
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_out_tv);
                    itemView.startAnimation(anim);
                    anim.setFillAfter(true);
                    llMainLayout.setBackground(null);
                }
            });

            itemView.setOnClickListener(v -> {
                // The position is read at click time, so the extras come from the item this holder
                // is bound to now.
                int itemPosition = getAdapterPosition();
                Intent intent = new Intent(context, WebEpisodeActivity.class);
                intent.putExtra("seriesName", arrayList.get(itemPosition).getCh_name());
                intent.putExtra("seriesId", arrayList.get(itemPosition).getWebSeriesId());
                context.startActivity(intent);
            });

        }
    }
}
