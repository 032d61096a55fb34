/*
 * Robolectric tests of the home screen, reached the way a real login reaches it. The home helper
 * logs in the paid user and waits until the four lists hold the served counts. Tests then click
 * rows in the category, slider, search and web-series lists and check the intents they start, the
 * search results, the category grid and the episodes screen. One test shows that another device
 * id, or a free trial, sends the user back to login.
 */
package com.tv.mitivi.activity;

import static com.tv.mitivi.activity.StubServer.next;
import static com.tv.mitivi.activity.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.mitivi.R;
import com.tv.mitivi.modal.ChannelModel;
import com.tv.mitivi.preferences.SharedPreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Logs in as the user to whom the test gave a paid plan, and opens home as the login does.
     */
    private MainActivity home() throws Exception {
        // The wait is needed because the four lists load asynchronously; the counts 3, 3, 2 and 2
        // are those in StubServer's data for this user.
        StubServer.startWithActivePlan();
        Intent intent = next(StubServer.login("9000000002", "expired123"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> activity.channelList.size() == 3 && activity.categoryList.size() == 3
                && activity.sliderList.size() == 2 && activity.webChannelList.size() == 2);
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        // Lets a frame pass, so that lists bound in the last one are laid out too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The view holder is null for a row that is not laid out, so this idle is what keeps the
        // call from throwing.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsEachCategorysChannelsAndHidesAnEmptyOne() throws Exception {
        MainActivity activity = home();
        View news = row(activity.binding.recyclerViewCategory, 0);
        assertEquals("News", ((TextView) news.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView newsChannels = news.findViewById(R.id.catItemRecyclerMobile);
        assertEquals(2, newsChannels.getAdapter().getItemCount());
        assertEquals("World News Live", ((TextView) row(newsChannels, 1).findViewById(R.id.txtTitle)).getText().toString());
        // Tapping the first News channel must start the player with that channel's m3u8 source
        // type.
        row(newsChannels, 0).performClick();
        Intent play = next(activity);
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("m3u8", play.getStringExtra("source_type"));
        // The second slider tile carries the DASH manifest URL as streamURL.
        row(activity.binding.recyclerViewSlider, 1).performClick();
        assertEquals("https://streams.example/live/world/manifest.mpd", next(activity).getStringExtra("streamURL"));
        View movies = row(activity.binding.recyclerViewCategory, 1);
        assertEquals(1, ((RecyclerView) movies.findViewById(R.id.catItemRecyclerMobile)).getAdapter().getItemCount());
        // The last row lies below the screen: it is bound as the list binds it when scrolled to.
        RecyclerView.Adapter adapter = activity.binding.recyclerViewCategory.getAdapter();
        // View type 0 is created and bound by hand, as the list does on scroll. The third category
        // has no channels, so its title row is hidden.
        RecyclerView.ViewHolder sports = adapter.createViewHolder(activity.binding.recyclerViewCategory, 0);
        adapter.bindViewHolder(sports, 2);
        assertEquals(View.GONE, sports.itemView.findViewById(R.id.llTitle).getVisibility());
        // Both session checks passed for this device and plan.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anotherDeviceOrAPlanNotInForceLogsOut() throws Exception {
        home();
        // Changing ANDROID_ID after login makes the next home screen see a different device. It
        // starts login with deviceLoginStatus "0", clears the logged-in flag and finishes.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = next(other);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("deviceLoginStatus"));
        assertFalse(new SharedPreferencesUtility(other).getLogedIn());
        assertTrue(other.isFinishing());

        // A free trial is no paid plan.
        next(StubServer.login("9000000001", "trial123"));
        // The trial login has replaced the saved session, so the next home screen sends back a
        // planCheck message.
        intent = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("Your plan is not active, please purchase a plan", intent.getStringExtra("planCheck"));
    }

    @Test
    public void searchListsTheChannelsWhoseNamesHoldTheText() throws Exception {
        MainActivity activity = home();
        // Matching ignores case: "NEWS" finds two channels, and the second is World News Live.
        activity.binding.etSearch.setText("NEWS");
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.searchList.size() == 2);
        assertEquals("World News Live", activity.searchList.get(1).getCh_name());
        row(activity.binding.recyclerViewSearch, 1).performClick();
        assertEquals("https://streams.example/live/world/manifest.mpd", next(activity).getStringExtra("streamURL"));

        activity.binding.etSearch.setText("cricket");
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query that matches nothing empties the list and shows a toast.
        waitFor(() -> activity.searchList.isEmpty());
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensTheGridOfThatCategoryOnly() throws Exception {
        MainActivity activity = home();
        // More on row 1, Movies, opens CategoryActivity with only that category's single channel.
        row(activity.binding.recyclerViewCategory, 1).findViewById(R.id.btnMore).performClick();
        Intent intent = next(activity);
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        assertEquals("Movies", category.binding.txtTitle.getText().toString());
        ArrayList<ChannelModel> shown = category.channelList;
        assertEquals(1, shown.size());
        assertEquals("Movie Max", shown.get(0).getCh_name());
    }

    @Test
    public void webSeriesTileListsItsEpisodesAndAnEpisodePlays() throws Exception {
        MainActivity activity = home();
        // Row 1 of the web list is series id 2. Its episodes load asynchronously, and an episode
        // plays with the dash source type.
        row(activity.binding.recyclerViewWebChannel, 1).performClick();
        Intent intent = next(activity);
        assertEquals("2", intent.getStringExtra("seriesId"));
        WebEpisodeActivity episodes = Robolectric.buildActivity(WebEpisodeActivity.class, intent).setup().get();
        assertEquals("Desert Run", episodes.binding.txtTitle.getText().toString());
        waitFor(() -> episodes.episodeList.size() == 1);
        row(episodes.binding.recyclerViewMobile, 0).performClick();
        intent = next(episodes);
        assertEquals(ExoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://streams.example/series/desert/1.mpd", intent.getStringExtra("streamURL"));
        assertEquals("dash", intent.getStringExtra("source_type"));
    }
}
