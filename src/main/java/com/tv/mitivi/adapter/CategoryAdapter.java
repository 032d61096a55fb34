/*
 * Shows one row per category, made of a title bar, a horizontal list of the channels whose
 * category matches that row's name, and a "more" button that opens CategoryActivity for that
 * category. mCategoryList sets the row count. mChannelList is scanned in full on every bind, and
 * matching entries are copied into a fresh per-row list. That list is handed to
 * CategoryItemAdapter, which handles clicks on individual channels. The same list is captured by
 * the button's click handler.
 */
package com.tv.mitivi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.tvrecyclerview.TvRecyclerView;

import com.tv.mitivi.R;
import com.tv.mitivi.activity.CategoryActivity;
import com.tv.mitivi.activity.MainActivity;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.modal.CategoryModel;
import com.tv.mitivi.modal.ChannelModel;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    Context context;
    ArrayList<CategoryModel> mCategoryList;
    ArrayList<ChannelModel> mChannelList;
    Activity activity;

    /**
     * Both context and activity hold the same MainActivity. The two lists are kept by reference,
     * so changes the caller makes to them show up on the next bind.
     */
    public CategoryAdapter(MainActivity mainActivity, ArrayList<CategoryModel> catArrayList, ArrayList<ChannelModel> catItemArrayList) {
        this.context = mainActivity;
        this.activity = mainActivity;
        this.mCategoryList = catArrayList;
        this.mChannelList = catItemArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.custom_category_adpater_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CategoryModel model = mCategoryList.get(position);

        // A new list is made on every bind, so each row's inner adapter and its "more" handler
        // share one list of their own. No state leaks from the category this recycled holder
        // showed before.
        ArrayList<ChannelModel> mTempChannelList = new ArrayList<>();

        // Matching ignores case, so a channel with category "news" lands in the row named "News".
        // Each match is copied field by field, so the row works on copies and never on the entries
        // of mChannelList.
        for (int i = 0; i < mChannelList.size(); i++) {
            if (mChannelList.get(i).getCategory().equalsIgnoreCase(model.getCatName())) {
                ChannelModel channelModel = new ChannelModel();
                channelModel.setSr_no(mChannelList.get(i).getSr_no());
                channelModel.setCh_name(mChannelList.get(i).getCh_name());
                channelModel.setUrl(mChannelList.get(i).getUrl());
                channelModel.setCategory(mChannelList.get(i).getCategory());
                channelModel.setSource_type(mChannelList.get(i).getSource_type());
                channelModel.setCh_logo(mChannelList.get(i).getCh_logo());
                channelModel.setType(mChannelList.get(i).getType());
                channelModel.setWebSeriesId(mChannelList.get(i).getWebSeriesId());
                mTempChannelList.add(channelModel);
            }
        }
        // A category with no matching channels keeps its row, but the title is hidden. The inner
        // list below it is still set up, with zero items.
        if (mTempChannelList.size() != 0) {
            holder.llTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(model.getCatName());
        } else {
            holder.llTitle.setVisibility(View.GONE);
        }

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float screenWidth = displayMetrics.widthPixels / displayMetrics.density;

        // On every bind the mobile list is shown and the TV list is hidden.
        holder.catItemRecyclerMobile.setVisibility(View.VISIBLE);
        holder.catItemRecyclerTV.setVisibility(View.GONE);
        MyApplication.setRecyclerItemMargin(activity, holder.catItemRecyclerMobile);
        holder.catItemRecyclerMobile.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // A new inner adapter is created per bind. Rebinding a recycled holder therefore replaces
        // the previous category's items entirely.
        holder.catItemRecyclerMobile.setAdapter(new CategoryItemAdapter(activity, model.getCatName(), mTempChannelList));

        holder.btnMore.setOnClickListener(v -> {
            // The handler refills the same list the inner adapter displays, using the same filter,
            // so clearing it first is what prevents duplicates. Without the clear, a category with
            // 3 matches would send 6 entries on the second tap and 9 on the third.
            mTempChannelList.clear();
            for (int i = 0; i < mChannelList.size(); i++) {
                if (mChannelList.get(i).getCategory().equalsIgnoreCase(model.getCatName())) {
                    ChannelModel channelModel = new ChannelModel();
                    channelModel.setSr_no(mChannelList.get(i).getSr_no());
                    channelModel.setCh_name(mChannelList.get(i).getCh_name());
                    channelModel.setUrl(mChannelList.get(i).getUrl());
                    channelModel.setCategory(mChannelList.get(i).getCategory());
                    channelModel.setSource_type(mChannelList.get(i).getSource_type());
                    channelModel.setCh_logo(mChannelList.get(i).getCh_logo());
                    channelModel.setType(mChannelList.get(i).getType());
                    channelModel.setWebSeriesId(mChannelList.get(i).getWebSeriesId());
                    mTempChannelList.add(channelModel);
                }
            }
            Intent intent = new Intent(context, CategoryActivity.class);
            intent.putExtra("catName", model.getCatName());
            // The ArrayList goes in through the Serializable overload of putExtra, so every
            // ChannelModel in it must be serializable for the intent to be delivered.
            intent.putExtra("array", mTempChannelList);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Counts every category, including empty ones, which render with a hidden title.
        return mCategoryList.size();
    }

    /**
     * Looks up the row's views once per holder. Both list views are looked up so that the bind
     * step can choose which one to show.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtMore;
        TvRecyclerView catItemRecyclerTV;
        RecyclerView catItemRecyclerMobile;
        LinearLayout btnMore, llTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            btnMore = itemView.findViewById(R.id.btnMore);
            catItemRecyclerMobile = itemView.findViewById(R.id.catItemRecyclerMobile);
            catItemRecyclerTV = itemView.findViewById(R.id.catItemRecyclerTV);
            txtMore = itemView.findViewById(R.id.txtMore);
            llTitle = itemView.findViewById(R.id.llTitle);

        }
    }
}
