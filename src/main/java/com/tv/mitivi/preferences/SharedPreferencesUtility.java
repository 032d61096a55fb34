/*
 * Persists account and plan values as key-value entries in one private SharedPreferences file,
 * with one key per value. Every setter opens a fresh editor and calls commit(), which writes to
 * disk before returning and so blocks the calling thread. When a key is absent, the getters fall
 * back to an empty string or false.
 */
package com.tv.mitivi.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtility {
    SharedPreferences sharedpref;

    /**
     * The file is named after the app's package, so every instance created from any Context of the
     * same app reads and writes the same store.
     */
    public SharedPreferencesUtility(Context context) {
        sharedpref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The id is stored as text under user_id, so call this only after setID. An absent key yields
     * the empty default, and parseInt then throws NumberFormatException.
     */
    public int getID() {
        return Integer.parseInt(sharedpref.getString("user_id", ""));
    }

    public void setID(int user_id) {
        sharedpref.edit().putString("user_id", String.valueOf(user_id)).commit();
    }

    public boolean getLogedIn() {
        return sharedpref.getBoolean("logedin", false);
    }

    public void setLogedIn(boolean value) {
        sharedpref.edit().putBoolean("logedin", value).commit();
    }

    public String getToken() {
        return sharedpref.getString("token", "");
    }

    public void setToken(String value) {
        sharedpref.edit().putString("token", value).commit();
    }

    /**
     * Uses the key id, which is separate from the user_id key behind getID and setID, so writing
     * one never changes the other.
     */
    public String getUserId() {
        return sharedpref.getString("id", "");
    }

    public void setUserId(String value) {
        sharedpref.edit().putString("id", value).commit();
    }


    public String getUserName() {
        return sharedpref.getString("name", "");
    }

    public void setUserName(String value) {
        sharedpref.edit().putString("name", value).commit();
    }

    public String getEmail() {
        return sharedpref.getString("email", "");
    }

    public void setEmail(String value) {
        sharedpref.edit().putString("email", value).commit();
    }


    public String getMobileNo() {
        return sharedpref.getString("MobileNo", "");
    }

    public void setMobileNo(String value) {
        sharedpref.edit().putString("MobileNo", value).commit();
    }

    public String getExpiryDate() {
        return sharedpref.getString("ExpiryDate", "");
    }

    public void setExpiryDate(String value) {
        sharedpref.edit().putString("ExpiryDate", value).commit();
    }

    public String getActivePlane() {
        return sharedpref.getString("ActivePlane", "");
    }

    public void setActivePlane(String value) {
        sharedpref.edit().putString("ActivePlane", value).commit();
    }

    public String getPlaneDetail() {
        return sharedpref.getString("PlaneDetail", "");
    }

    public void setPlaneDetail(String value) {
        sharedpref.edit().putString("PlaneDetail", value).commit();
    }

    public String getPlaneStatus() {
        return sharedpref.getString("PlaneStatus", "");
    }

    public void setPlaneStatus(String value) {
        sharedpref.edit().putString("PlaneStatus", value).commit();
    }



    public boolean getAudioPermissionStatus() {
        return sharedpref.getBoolean("permissionStatus", false);
    }

    public void setAudioPermissionStatus(boolean value) {
        sharedpref.edit().putBoolean("permissionStatus", value).commit();
    }
}
