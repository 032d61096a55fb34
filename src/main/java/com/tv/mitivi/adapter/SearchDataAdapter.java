/*
 * Lists channel search results as text rows. A focused row is drawn in the accent colour; an
 * unfocused row has a black title and a gray icon tint. A click routes by type the same way as the
 * category tiles: "Channels" items go to MyApplication.setRecyclerClickData with source type and
 * URL, and anything else opens WebEpisodeActivity with the series name and id.
 */
package com.tv.mitivi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.mitivi.R;
import com.tv.mitivi.activity.WebEpisodeActivity;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.modal.ChannelModel;

import java.util.ArrayList;

public class SearchDataAdapter extends RecyclerView.Adapter<SearchDataAdapter.MyViewHolder> {
    Activity context;
    ArrayList<ChannelModel> arrayList;

    /**
     * The result list is kept by reference, so the caller must notify the adapter when it replaces
     * the list's contents.
     */
    public SearchDataAdapter(Activity mainActivity, ArrayList<ChannelModel> mChannelList) {
        this.context = mainActivity;
        this.arrayList = mChannelList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_search_data_adpater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ChannelModel model = arrayList.get(position);
        holder.txtTitle.setText(model.getCh_name());

        // The click listener is set on every bind and captures that bind's model. Rebinding a
        // recycled row replaces it, so a click always acts on the item currently shown.
        holder.itemView.setOnClickListener(v -> {
            if (model.getType().equalsIgnoreCase("Channels")) {
                MyApplication.setRecyclerClickData(context, model.getSource_type(), model.getUrl());
            } else {
                Intent intent = new Intent(context, WebEpisodeActivity.class);
                intent.putExtra("seriesName", model.getCh_name());
                intent.putExtra("seriesId", model.getWebSeriesId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;
        ImageView imgSearch;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgSearch = itemView.findViewById(R.id.imgSearch);

            // The focus listener is attached once per holder and uses only colour resources. It
            // restores the unfocused colours explicitly, so a row never keeps the accent after it
            // loses focus.
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    txtTitle.setTextColor(context.getColor(R.color.colorAccent));
                    imgSearch.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.colorAccent)));
                } else {
                    txtTitle.setTextColor(context.getColor(R.color.black));
                    imgSearch.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.gray)));
                }
            });
        }
    }
}
