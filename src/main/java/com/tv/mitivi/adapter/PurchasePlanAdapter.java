/*
 * Shows subscription plans as cards, with the plan name, its duration in days, its price in rupees
 * and its details text, each taken straight from PurchasePlanModal. Items have no click or focus
 * handling.
 */
package com.tv.mitivi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.mitivi.R;
import com.tv.mitivi.modal.PurchasePlanModal;

import java.util.ArrayList;

public class PurchasePlanAdapter extends RecyclerView.Adapter<PurchasePlanAdapter.MyViewHolder> {
    Context context;
    ArrayList<PurchasePlanModal> arrayList;

    /**
     * The list is kept by reference and read on every bind and count, so the caller must notify
     * the adapter after changing it.
     */
    public PurchasePlanAdapter(Activity activity, ArrayList<PurchasePlanModal> arrayList) {
        this.context = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_purchase_plan_layout_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PurchasePlanModal modal = arrayList.get(position);
        holder.txtPlanTitle.setText(modal.getPlanName());
        // The duration has " Days" appended before formatting. For example, 30 becomes "30 Days".
        // The "%s" format only passes the already-joined string through.
        holder.txtPlanDuration.setText(String.format("%s", modal.getDuration() + " Days"));
        // The rupee sign is prefixed to the price value as-is, so 199 becomes "₹199". No decimal
        // places or grouping are added.
        holder.txtPlanPrice.setText(String.format("%s", "₹" + modal.getPrice()));
        holder.txtPlanDetails.setText(modal.getPlanDetails());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtPlanTitle, txtPlanDuration, txtPlanPrice, txtPlanDetails;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtPlanTitle = itemView.findViewById(R.id.txtPlanTitle);
            txtPlanDuration = itemView.findViewById(R.id.txtPlanDuration);
            txtPlanPrice = itemView.findViewById(R.id.txtPlanPrice);
            txtPlanDetails = itemView.findViewById(R.id.txtPlanDetails);
        }
    }
}
