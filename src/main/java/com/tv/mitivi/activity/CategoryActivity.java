/*
 * Lists the channels of one category in a three-column grid. onCreate reads the category name and
 * the channel list from the launching intent, sets the title from the name and hands both to the
 * grid's adapter. The back icon acts like the system back action.
 */
package com.tv.mitivi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tv.mitivi.adapter.CategoryItemAdapter;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.databinding.ActivityCategoryBinding;
import com.tv.mitivi.modal.ChannelModel;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {

    ActivityCategoryBinding binding;
    ArrayList<ChannelModel> channelList;
    String catName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.setDefaultTheme(CategoryActivity.this);
        binding = ActivityCategoryBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Without extras catName stays null and the title keeps its layout default.
        if (getIntent().getExtras() != null) {
            catName = getIntent().getStringExtra("catName");
        }

        initView();
        setCategoryData();
        setClickListener();
    }

    private void initView() {
        if (getIntent().getExtras() != null) {
            binding.txtTitle.setText(getIntent().getStringExtra("catName"));
        }
    }

    private void setClickListener() {
        binding.imgBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void setCategoryData() {
        //Set Category Item
        channelList = (ArrayList<ChannelModel>) getIntent().getSerializableExtra("array");
        binding.recyclerViewMobile.setVisibility(View.VISIBLE);
        MyApplication.setRecyclerItemMargin(CategoryActivity.this, binding.recyclerViewMobile);
        binding.recyclerViewMobile.setLayoutManager(new GridLayoutManager(CategoryActivity.this, 3));
        binding.recyclerViewMobile.setAdapter(new CategoryItemAdapter(CategoryActivity.this, catName, channelList));
    }

}
