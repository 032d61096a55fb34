/*
 * Plain holder for one purchase plan's identifiers, name, duration, details and price, all kept as
 * Strings and filled one by one through setters.
 */
package com.tv.mitivi.modal;

/**
 * Unlike CategoryModel and ChannelModel, it does not implement Serializable, so it cannot be put
 * into an Intent extra as a Serializable.
 */
public class PurchasePlanModal {

    String planId, subPackageId, planName, duration, planDetails, price;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getSubPackageId() {
        return subPackageId;
    }

    public void setSubPackageId(String subPackageId) {
        this.subPackageId = subPackageId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPlanDetails() {
        return planDetails;
    }

    public void setPlanDetails(String planDetails) {
        this.planDetails = planDetails;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
