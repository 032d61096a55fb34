/*
 * Lists the channels of one category as tiles, each with a logo and a name. When a tile gains
 * focus it scales up and gets a highlight background; when it loses focus it scales back down and
 * the background is removed. A click routes by the item's type. Items typed "Channels" are passed
 * with their source type and URL to MyApplication.setRecyclerClickData. Anything else opens
 * WebEpisodeActivity with the series name and id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tv.mitivi.R;
import com.tv.mitivi.activity.WebEpisodeActivity;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.modal.ChannelModel;

import java.util.ArrayList;

public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.MyViewHolder> {
    Context context;
    Activity activity;
    String categoryName;
    ArrayList<ChannelModel> arrayList;

    /**
     * context and activity refer to the same Activity. The list is kept by reference, so
     * CategoryAdapter's later refill of that list changes what this adapter reports.
     */
    public CategoryItemAdapter(Activity context, String catName, ArrayList<ChannelModel> catItemArrayList) {
        this.context = context;
        this.activity = context;
        this.categoryName = catName;
        this.arrayList = catItemArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_cat_item_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ChannelModel model = arrayList.get(position);
        holder.txtTitle.setText(model.getCh_name());
        // Glide shows the launcher icon while the logo loads and keeps it if the load fails.
        Glide.with(context).load(model.getCh_logo()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.imgLogo);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgLogo;
        LinearLayout llMainLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            llMainLayout = itemView.findViewById(R.id.llMainLayout);

            // The focus and click listeners are attached once per holder, not once per bind. They
            // look up any item data at event time, so they stay correct after the holder is
            // recycled.
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);
                    itemView.startAnimation(anim);
                    // Fill-after keeps the end state of the scale animation, so a focused tile
                    // stays enlarged until the focus-out animation replaces it.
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
                // The position is read at click time, so the lookup resolves to whichever item
                // this holder currently shows.
                int itemPosition = getAdapterPosition();
                // The type check ignores case, so "channels" and "CHANNELS" also take the playback
                // path.
                if (arrayList.get(itemPosition).getType().equalsIgnoreCase("Channels")) {
                    MyApplication.setRecyclerClickData(activity, arrayList.get(itemPosition).getSource_type(), arrayList.get(itemPosition).getUrl());
                } else {
                    Intent intent = new Intent(context, WebEpisodeActivity.class);
                    intent.putExtra("seriesName", arrayList.get(itemPosition).getCh_name());
                    intent.putExtra("seriesId", arrayList.get(itemPosition).getWebSeriesId());
                    context.startActivity(intent);
                }
            });

        }
    }
}
