/*
 * Builds the home screen from server replies and checks on open that the session may continue.
 * onCreate inflates the binding, checkSessionAPICall sends the device and plan checks, initView
 * attaches adapters that hold this class's own lists, and loadHomeAPICall fills those lists. Every
 * reply arrives on the main thread, adds to one of the shared lists in place and calls
 * notifyDataSetChanged on its RecyclerView, so this class never reassigns the lists. A failed
 * check goes to logout, which ends this screen.
 */
package com.tv.mitivi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.mitivi.adapter.CategoryAdapter;
import com.tv.mitivi.adapter.SearchDataAdapter;
import com.tv.mitivi.adapter.SliderItemTVUiAdapter;
import com.tv.mitivi.adapter.WebChanneItemAdapter;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.databinding.ActivityMainBinding;
import com.tv.mitivi.modal.CategoryModel;
import com.tv.mitivi.modal.ChannelModel;
import com.tv.mitivi.modal.SliderItem;
import com.tv.mitivi.preferences.SharedPreferencesUtility;
import com.tv.mitivi.service.APICall;
import com.tv.mitivi.service.APIService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Home screen: the slider, one row per category, the web series and search. Opening it checks
 * that this device and the user's plan are still allowed.
 */
public class MainActivity extends AppCompatActivity {

    ActivityMainBinding binding;
    SharedPreferencesUtility preferencesUtility;
    ArrayList<SliderItem> sliderList = new ArrayList<>();
    ArrayList<CategoryModel> categoryList = new ArrayList<>();
    /**
     * Holds every channel from CHANNEL_CATEGORY_URL in one flat list, not grouped by category; it
     * is handed to CategoryAdapter next to categoryList.
     */
    ArrayList<ChannelModel> channelList = new ArrayList<>();
    ArrayList<ChannelModel> webChannelList = new ArrayList<>();
    /**
     * Each search reply clears this list before refilling it, so results replace the previous ones
     * rather than pile up.
     */
    ArrayList<ChannelModel> searchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before the layout is inflated, or the inflated views miss its
        // attributes.
        MyApplication.setDefaultTheme(MainActivity.this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferencesUtility = new SharedPreferencesUtility(this);
        // These three calls only queue requests. Replies are posted to the main thread, so they
        // run after onCreate returns, by which time initView has set every adapter the callbacks
        // fetch with getAdapter.
        checkSessionAPICall();
        initView();
        loadHomeAPICall();
    }

    private void initView() {
        binding.recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewSearch.setAdapter(new SearchDataAdapter(this, searchList));
        binding.recyclerViewSlider.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.recyclerViewSlider.setAdapter(new SliderItemTVUiAdapter(this, sliderList));
        binding.recyclerViewCategory.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewCategory.setAdapter(new CategoryAdapter(this, categoryList, channelList));
        binding.recyclerViewWebChannel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.recyclerViewWebChannel.setAdapter(new WebChanneItemAdapter(this, webChannelList));

        // Any editor action, whatever its actionId, sends the current text, even an empty one;
        // returning true marks the action as handled.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            searchAPICall(v.getText().toString());
            return true;
        });
    }

    /**
     * A device other than the one of the last login, or a plan that is no longer active, logs the
     * user out to the login screen with the matching notice.
     */
    private void checkSessionAPICall() {
        String userId = preferencesUtility.getUserId();
        // ANDROID_ID stays fixed for this app on this device and user until a factory reset, which
        // lets the server tell one device from another.
        String macId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Both checks are sent at once and can answer in either order.
        APICall.enqueue(this, APICall.post(APIService.MAC_ID_STATUS_STATUS_URL, "user_id", userId, "macid", macId), jsonObject -> {
            // Only STATUS "1" keeps the session. A reply without STATUS throws, enqueue logs it,
            // and the user stays in.
            if (!jsonObject.getString("STATUS").equalsIgnoreCase("1")) {
                logout("deviceLoginStatus", "0");
            }
        });
        APICall.enqueue(this, APICall.post(APIService.CHECK_PACKAGE, "user_id", userId), jsonObject -> {
            if (!jsonObject.getString("STATUS").equalsIgnoreCase("1")) {
                // The server's MESSAGE goes along as the extra's value for the login screen to
                // read.
                logout("planCheck", jsonObject.getString("MESSAGE"));
            }
        });
    }

    private void logout(String key, String value) {
        // Both checks may fail; the first one to answer logs out.
        if (isFinishing()) {
            return;
        }
        // Clearing the flag first makes SplashScreenActivity send the next launch to the login
        // screen.
        preferencesUtility.setLogedIn(false);
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        intent.putExtra(key, value);
        startActivity(intent);
        // finish takes the home screen off the back stack, so pressing back on the login screen
        // does not return here.
        finish();
    }

    private void loadHomeAPICall() {
        APICall.enqueue(this, APICall.get(APIService.SLIDER_URL), jsonObject -> {
            // Items are appended, not replaced. loadHomeAPICall runs once per onCreate, and a
            // recreated activity starts with fresh empty lists.
            JSONArray array = jsonObject.getJSONArray("DATA");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                SliderItem item = new SliderItem();
                item.setLogo(object.getString("logo"));
                item.setUrl(object.getString("url"));
                item.setSource_type(object.getString("source_type"));
                sliderList.add(item);
            }
            binding.recyclerViewSlider.getAdapter().notifyDataSetChanged();
        });
        // The rows are built from both lists, so each reply redraws them.
        APICall.enqueue(this, APICall.get(APIService.CATEGORY_URL), jsonObject -> {
            // A reply without DATA makes getJSONArray throw; enqueue logs it and the rows stay as
            // they were.
            JSONArray array = jsonObject.getJSONArray("DATA");
            for (int i = 0; i < array.length(); i++) {
                CategoryModel model = new CategoryModel();
                model.setCatName(array.getJSONObject(i).getString("cat_name"));
                categoryList.add(model);
            }
            binding.recyclerViewCategory.getAdapter().notifyDataSetChanged();
        });
        APICall.enqueue(this, APICall.get(APIService.CHANNEL_CATEGORY_URL), jsonObject -> {
            // channelList reads every key with optString, so a channel missing a key still
            // appears, with that value empty.
            channelList.addAll(APICall.channelList(jsonObject.getJSONArray("DATA")));
            binding.recyclerViewCategory.getAdapter().notifyDataSetChanged();
        });
        APICall.enqueue(this, APICall.get(APIService.GET_WEB_CHANNEL_URL), jsonObject -> {
            webChannelList.addAll(APICall.channelList(jsonObject.getJSONArray("DATA")));
            binding.recyclerViewWebChannel.getAdapter().notifyDataSetChanged();
        });
    }

    /**
     * Replaces the results with the channels and web series whose names hold the text. No match
     * shows the server's MESSAGE.
     */
    private void searchAPICall(String text) {
        // Each search is a new request. Replies can return out of order, and the last one to
        // arrive sets the list.
        APICall.enqueue(this, APICall.post(APIService.SEARCH_DATA_URL, "search", text), jsonObject -> {
            // The list is cleared before the status test, so a no-match reply also empties the
            // earlier results.
            searchList.clear();
            if (jsonObject.getString("STATUS").equalsIgnoreCase("1")) {
                searchList.addAll(APICall.channelList(jsonObject.getJSONArray("DATA")));
            } else {
                Toast.makeText(MainActivity.this, jsonObject.getString("MESSAGE"), Toast.LENGTH_SHORT).show();
            }
            binding.recyclerViewSearch.getAdapter().notifyDataSetChanged();
        });
    }
}
