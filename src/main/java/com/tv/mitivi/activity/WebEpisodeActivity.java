/*
 * Shows one web series' episodes. It reads the series name and id from the starting Intent and
 * reuses the category layout, showing its mobile RecyclerView as a three-column grid. episodeList
 * is filled from GET_WEB_EPISODE_URL; the adapter keeps that same list, so the reply appends to it
 * in place and then notifies.
 */
package com.tv.mitivi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tv.mitivi.adapter.CategoryItemAdapter;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.databinding.ActivityCategoryBinding;
import com.tv.mitivi.modal.ChannelModel;
import com.tv.mitivi.service.APICall;
import com.tv.mitivi.service.APIService;

import java.util.ArrayList;

/**
 * The episodes of the web series in the extras "seriesName" and "seriesId", in the category
 * grid. Episodes come typed "Channels", so a tile plays its episode.
 */
public class WebEpisodeActivity extends AppCompatActivity {

    ActivityCategoryBinding binding;
    ArrayList<ChannelModel> episodeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.setDefaultTheme(WebEpisodeActivity.this);
        binding = ActivityCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The same name serves as the title and is passed to CategoryItemAdapter.
        String seriesName = getIntent().getStringExtra("seriesName");
        binding.txtTitle.setText(seriesName);
        binding.imgBack.setOnClickListener(v -> onBackPressed());
        binding.recyclerViewMobile.setVisibility(View.VISIBLE);
        // The margin helper returns early when the list already has a decoration, so the margin is
        // added only once.
        MyApplication.setRecyclerItemMargin(WebEpisodeActivity.this, binding.recyclerViewMobile);
        // Three columns: for example, seven episodes fill rows of 3, 3 and 1.
        binding.recyclerViewMobile.setLayoutManager(new GridLayoutManager(WebEpisodeActivity.this, 3));
        binding.recyclerViewMobile.setAdapter(new CategoryItemAdapter(WebEpisodeActivity.this, seriesName, episodeList));

        // The id is sent as the form field series_id. Any STATUS other than "1" shows MESSAGE and
        // leaves the grid empty.
        APICall.enqueue(this, APICall.post(APIService.GET_WEB_EPISODE_URL, "series_id", getIntent().getStringExtra("seriesId")), jsonObject -> {
            if (jsonObject.getString("STATUS").equalsIgnoreCase("1")) {
                episodeList.addAll(APICall.channelList(jsonObject.getJSONArray("DATA")));
                binding.recyclerViewMobile.getAdapter().notifyDataSetChanged();
            } else {
                Toast.makeText(WebEpisodeActivity.this, jsonObject.getString("MESSAGE"), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
