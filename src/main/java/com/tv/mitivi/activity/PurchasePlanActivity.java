/*
 * Fills the plan screen in two steps. The header texts come from values saved in
 * SharedPreferencesUtility, read once in onCreate. The list below comes from PURCHASE_PLAN_URL:
 * the adapter holds planList itself, so the reply callback appends to that same list and then
 * calls notifyDataSetChanged.
 */
package com.tv.mitivi.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tv.mitivi.adapter.PurchasePlanAdapter;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.databinding.ActivityPurchasePlanBinding;
import com.tv.mitivi.modal.PurchasePlanModal;
import com.tv.mitivi.preferences.SharedPreferencesUtility;
import com.tv.mitivi.service.APICall;
import com.tv.mitivi.service.APIService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's saved plan and the plans on offer. The list is read-only: nothing is bought here.
 */
public class PurchasePlanActivity extends AppCompatActivity {

    ActivityPurchasePlanBinding binding;
    /**
     * Shared with PurchasePlanAdapter, so it is only added to, never replaced.
     */
    ArrayList<PurchasePlanModal> planList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.setDefaultTheme(PurchasePlanActivity.this);
        binding = ActivityPurchasePlanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SharedPreferencesUtility preferencesUtility = new SharedPreferencesUtility(this);
        // The saved values are read once; a change to them while the screen is open shows only
        // after it is created again.
        binding.txtActivePlan.setText("Active Plan: " + preferencesUtility.getActivePlane());
        binding.txtPlanDetail.setText(preferencesUtility.getPlaneDetail());
        binding.txtExpiryDate.setText("Expiry Date: " + preferencesUtility.getExpiryDate());
        binding.recyclerViewPlan.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewPlan.setAdapter(new PurchasePlanAdapter(this, planList));

        // The callback runs on the main thread, so it can touch the RecyclerView directly.
        APICall.enqueue(this, APICall.get(APIService.PURCHASE_PLAN_URL), jsonObject -> {
            JSONArray array = jsonObject.getJSONArray("DATA");
            // Each DATA entry must carry all four keys. A missing key makes getString throw,
            // enqueue catches and logs it, and the notify below is then skipped.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                PurchasePlanModal modal = new PurchasePlanModal();
                modal.setPlanName(object.getString("planName"));
                modal.setDuration(object.getString("duration"));
                modal.setPrice(object.getString("price"));
                modal.setPlanDetails(object.getString("planDetails"));
                planList.add(modal);
            }
            binding.recyclerViewPlan.getAdapter().notifyDataSetChanged();
        });
    }
}
