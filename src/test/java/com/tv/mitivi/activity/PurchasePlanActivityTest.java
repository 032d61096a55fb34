/*
 * Checks the plans screen opened after an expired login. The saved plan name, detail and expiry
 * date are shown as soon as the screen is set up, from what the login stored. The three plans on
 * offer load later into a list whose first row is Silver, 30 Days, ₹199.
 */
package com.tv.mitivi.activity;

import static com.tv.mitivi.activity.StubServer.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tv.mitivi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PurchasePlanActivityTest {

    @Test
    public void expiredLoginShowsTheSavedPlanAndEveryPlanOnOffer() throws Exception {
        StubServer.start(null);
        PurchasePlanActivity activity = Robolectric.buildActivity(PurchasePlanActivity.class,
                next(StubServer.login("9000000002", "expired123"))).setup().get();
        assertEquals("Active Plan: Gold", activity.binding.txtActivePlan.getText().toString());
        assertEquals("Gold - 90 days", activity.binding.txtPlanDetail.getText().toString());
        assertEquals("Expiry Date: 2024-01-31", activity.binding.txtExpiryDate.getText().toString());
        // The plan list arrives asynchronously, and the extra 100 ms of looper time lets the list
        // lay out so position 0 has a view holder.
        StubServer.waitFor(() -> activity.planList.size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View silver = activity.binding.recyclerViewPlan.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Silver", ((TextView) silver.findViewById(R.id.txtPlanTitle)).getText().toString());
        assertEquals("30 Days", ((TextView) silver.findViewById(R.id.txtPlanDuration)).getText().toString());
        assertEquals("₹199", ((TextView) silver.findViewById(R.id.txtPlanPrice)).getText().toString());
    }
}
