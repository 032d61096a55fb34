/*
 * Gives typed access to the plan screen: three TextViews for the saved plan's name, details and
 * expiry, and the RecyclerView of offered plans, all found once under a LinearLayout root.
 * PurchasePlanActivity fills the texts in onCreate and fills the list when the plan reply arrives.
 */
package com.tv.mitivi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tv.mitivi.R;

/**
 * View binding for activity_purchase_plan. Each view field is looked up once, in bind.
 */
public final class ActivityPurchasePlanBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView txtActivePlan;
  public final TextView txtPlanDetail;
  public final TextView txtExpiryDate;
  /**
   * The activity sets the list's layout manager and adapter; the binding only finds the view.
   */
  public final RecyclerView recyclerViewPlan;

  private ActivityPurchasePlanBinding(LinearLayout rootView) {
    this.rootView = rootView;
    txtActivePlan = rootView.findViewById(R.id.txtActivePlan);
    txtPlanDetail = rootView.findViewById(R.id.txtPlanDetail);
    txtExpiryDate = rootView.findViewById(R.id.txtExpiryDate);
    recyclerViewPlan = rootView.findViewById(R.id.recyclerViewPlan);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPurchasePlanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPurchasePlanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false keeps the view detached; the activity attaches it through
    // setContentView.
    View root = inflater.inflate(R.layout.activity_purchase_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPurchasePlanBinding bind(View rootView) {
    return new ActivityPurchasePlanBinding((LinearLayout) rootView);
  }
}
