/*
 * Provides the networking helpers. get and post build OkHttp requests; enqueue sends one and hands
 * the reply, as a JSONObject, to a Listener on the activity's main thread; channelList turns a
 * DATA array into ChannelModel objects. Screens build a request with get or post, pass it to
 * enqueue, and in the listener read STATUS, MESSAGE or DATA. No state is kept between calls.
 */
package com.tv.mitivi.service;

import android.app.Activity;
import android.util.Log;

import com.tv.mitivi.modal.ChannelModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screens' calls to APIService, made the way LoginActivity makes its own.
 */
public class APICall {

    /**
     * A listener may throw JSONException, which enqueue catches, so it can call getString freely;
     * a missing key just ends that one callback.
     */
    public interface Listener {
        void onResponse(JSONObject jsonObject) throws JSONException;
    }

    public static Request get(String url) {
        // Builder.url throws IllegalArgumentException for a string that is not an http or https
        // URL.
        return new Request.Builder().url(url).build();
    }

    /**
     * A multipart form post of the given name and value pairs, as the login form is sent.
     */
    public static Request post(String url, String... namesAndValues) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Names and values alternate: post(url, "user_id", id, "macid", mac) adds two form parts.
        // An odd count reads past the end of the array and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            body.addFormDataPart(namesAndValues[i], namesAndValues[i + 1]);
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    /**
     * Sends the request off the main thread and hands the parsed reply to the listener on the
     * main thread. A failed call or an unreadable reply is only logged.
     */
    public static void enqueue(Activity activity, Request request, Listener listener) {
        // A new OkHttpClient is made for each call, so no connection pool or cache is shared
        // between requests.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the listener is never called, so the screen keeps whatever state it
                // had.
                Log.e("TEST", "error: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread whatever the HTTP status, so an error
                // page also goes on to the JSON parse and fails there.
                String res = response.body().string();
                // Only the body string moves to the main thread, where the listener may touch
                // views.
                activity.runOnUiThread(() -> {
                    try {
                        // Text that is not a JSON object makes this constructor throw; that
                        // exception and a listener's own JSONException both end up in the catch
                        // below.
                        listener.onResponse(new JSONObject(res));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Channels, web series and episodes share one JSON shape, keyed by ChannelModel's field names.
     * A missing key reads as the empty string.
     */
    public static ArrayList<ChannelModel> channelList(JSONArray array) throws JSONException {
        ArrayList<ChannelModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            ChannelModel model = new ChannelModel();
            // optString returns "" for a missing key and turns other values into text: an entry
            // with sr_no 5 and no url gives sr_no "5" and url "".
            model.setSr_no(object.optString("sr_no"));
            model.setCh_name(object.optString("ch_name"));
            model.setUrl(object.optString("url"));
            model.setCategory(object.optString("category"));
            model.setSource_type(object.optString("source_type"));
            model.setCh_logo(object.optString("ch_logo"));
            model.setType(object.optString("type"));
            model.setWebSeriesId(object.optString("webSeriesId"));
            list.add(model);
        }
        return list;
    }
}
