/*
 * Shows slider items as logo-only tiles that scale up and gain a highlight when focused, then
 * shrink back and drop the highlight when unfocused. Every click passes the item's source type and
 * URL to MyApplication.setRecyclerClickData. Unlike the channel adapters, this one checks no type
 * before doing so.
 */
package com.tv.mitivi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tv.mitivi.R;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.modal.SliderItem;

import java.util.ArrayList;

public class SliderItemTVUiAdapter extends RecyclerView.Adapter<SliderItemTVUiAdapter.MyViewHolder> {
    Context context;
    ArrayList<SliderItem> arrayList;
    Activity activity;

    /**
     * context and activity are the same Activity. The list of SliderItem is kept by reference.
     */
    public SliderItemTVUiAdapter(Activity context, ArrayList<SliderItem> catItemArrayList) {
        this.context = context;
        this.activity = context;
        this.arrayList = catItemArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_slider_item_tv_ui_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SliderItem model = arrayList.get(position);
        // Only the logo is bound. Glide shows the launcher icon while the logo loads and when the
        // load fails.
        Glide.with(context).load(model.getLogo()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.imgLogo);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        LinearLayout llMainLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            llMainLayout = itemView.findViewById(R.id.llMainLayout);

            // The listeners are attached once per holder in the constructor. fillAfter keeps the
            // scaled state after each animation ends, so a tile stays enlarged while it has focus.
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
                // The position is read when the click happens, so it points at the item currently
                // bound to this holder.
                int itemPosition = getAdapterPosition();
                MyApplication.setRecyclerClickData(activity,arrayList.get(itemPosition).getSource_type(),arrayList.get(itemPosition).getUrl());
            });

        }
    }
}
