/*
 * Drives the app's activities under Robolectric against the stub library, with AsyncTasks run
 * inline. Before each test, a fresh two-line link list is published through the links.url property
 * that FetchTask reads: one link to a readable local file and one to a file that never exists.
 * Helpers build an activity, drain the main looper and pop the next started intent. Each test then
 * reads the screens' side effects in the order they happened: intents, toasts, dialogs, and the
 * counts of AdManager and Firebase log lines. Several tests set ChannelRepository.rateToastShown
 * first, because the player's rating request depends on it.
 */
package com.example.ayoub2.tvstreaming;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.ayoub2.tvstreaming.data.ChannelRepository;
import com.fochmobile.utilities.UI.MainNotification;
import com.fochmobile.utilities.listeners.LoadCallback;
import com.modbro01.strea.ming3d.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the app, started as the app joins its screens, and the error paths they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Toast text the screens show when a fetch or a link fails; compared exactly.
     */
    private static final String ERROR = "Unexpected error! Please restart the app";
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    /**
     * file: URI of the readable video; ad lines and play intents must carry it unchanged.
     */
    private String stream;

    @Before
    public void linkList() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File video = folder.newFile("video.ts");
        Files.writeString(video.toPath(), "video");
        // A file: URI, so FetchTask and LinksTask can open it through java.net.URL without a
        // network.
        stream = video.toURI().toString();
        File links = folder.newFile("links.txt");
        Files.writeString(links.toPath(), stream + "\n" + stream + ".missing\n");
        // A system property rather than a resource, so a test can point the fetch at a missing
        // address later, as the failure test does.
        System.setProperty("links.url", links.toURI().toString());
    }

    /**
     * setup() takes the activity through create, start and resume; idling afterwards runs work
     * those steps posted to the main looper.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    /**
     * Pops the oldest started intent, or null when none is left; tests also call it to discard
     * intents they don't check.
     */
    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private int logs(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    /**
     * The container's first child is the LinearLayout the ad stub adds, holding one TextView per
     * link; line picks the link, so 0 plays and 1 fails.
     */
    private void tapAd(Activity activity, int ad, int line) {
        ViewGroup lines = (ViewGroup) ((ViewGroup) activity.findViewById(ad)).getChildAt(0);
        lines.getChildAt(line).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void splashHidesTheBarAndOpensTheGrid() {
        SplashActivity splash = start(SplashActivity.class);
        assertFalse(splash.getSupportActionBar().isShowing());
        // The update check starts the grid and finishes the splash; isFinishing proves finish()
        // ran.
        assertEquals(ChannelsActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gridShowsSeventeenChannelsTwoToARow() {
        RecyclerView list = start(ChannelsActivity.class).findViewById(R.id.channelsList);
        assertEquals(17, list.getAdapter().getItemCount());
        // Items 0 and 1 share a top and item 2 sits lower, so the grid has two columns.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(2).getTop() > list.getChildAt(0).getTop());
        ImageView first = list.getChildAt(0).findViewById(R.id.channelIcon);
        // Item 16 is off screen until scrolled; idling lets the RecyclerView lay it out before its
        // holder is looked up.
        list.scrollToPosition(16);
        shadowOf(getMainLooper()).idle();
        ImageView last = list.findViewHolderForAdapterPosition(16).itemView.findViewById(R.id.channelIcon);
        assertEquals(R.drawable.channel_1, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.channel_17, shadowOf(last.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firstRunNoticeRunsUntilItIsRecorded() {
        start(ChannelsActivity.class);
        assertEquals(1, logs("Firebase"));
        Intent notice = next();
        assertEquals(MainNotification.class.getName(), notice.getComponent().getClassName());
        assertTrue(start(MainNotification.class, notice).isFinishing());
        // After MainNotification has stored GCM as true, a second grid start neither logs Firebase
        // again nor starts the notice. Both therefore run only while that preference is unset.
        start(ChannelsActivity.class);
        assertEquals(1, logs("Firebase"));
        assertNull(next());
    }

    @Test
    public void bannerShowsTheFirstLink() {
        ViewGroup banner = start(ChannelsActivity.class).findViewById(R.id.bannerAdContainer);
        ViewGroup ad = (ViewGroup) banner.getChildAt(0);
        // loadBannerAd keeps only the first link, so the banner has one line although the list has
        // two.
        assertEquals(1, ad.getChildCount());
        assertTrue(((TextView) ad.getChildAt(0)).getText().toString().contains(stream));
    }

    @Test
    public void channelTapOpensItsScreenWithTheUpArrow() {
        RecyclerView list = start(ChannelsActivity.class).findViewById(R.id.channelsList);
        // Discards the first-run notice, so the next intent is the one the tap started.
        next();
        // Set true so the test can see the channel tap reset it to false.
        ChannelRepository.rateToastShown = true;
        list.getChildAt(2).performClick();
        Intent intent = next();
        assertEquals(CurrentActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the tapped icon's drawable id; grid position 2 is channel_3.
        assertEquals(R.drawable.channel_3, intent.getIntExtra("channel_id", 0));
        assertEquals(1, logs("AdManager"));
        assertFalse(ChannelRepository.rateToastShown);

        CurrentActivity current = start(CurrentActivity.class, intent);
        ImageView icon = current.findViewById(R.id.channel_prev);
        assertEquals(R.drawable.channel_3, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue((current.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Home is consumed and the declared parent is the grid, so the up arrow returns there.
        assertTrue(shadowOf(current).clickMenuItem(android.R.id.home));
        assertEquals(ChannelsActivity.class.getName(), current.getParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void playControlsOpenThePlayerAfterLoadingAndCheckBoxesOnlyShowAnAd() {
        int ads = 0;
        // Each play control must log one interstitial on tap and show a cancelable loading dialog.
        // Within five seconds it must then open the player, finish the screen, close the dialog
        // and log a second interstitial.
        for (int control : new int[]{R.id.channel_prev, R.id.channel_player, R.id.button2}) {
            CurrentActivity current = start(CurrentActivity.class);
            current.findViewById(control).performClick();
            assertEquals(++ads, logs("AdManager"));
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertTrue(shadowOf(progress).isCancelable());
            assertTrue(Arrays.asList(ChannelRepository.loadingMessages).contains(shadowOf(progress).getMessage().toString()));
            // idleFor runs every main-looper task due in the next five seconds, which covers the
            // loading delay.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(FullScreenPlayerActivity.class.getName(), next().getComponent().getClassName());
            assertTrue(current.isFinishing());
            assertFalse(progress.isShowing());
            assertEquals(++ads, logs("AdManager"));
        }
        CurrentActivity current = start(CurrentActivity.class);
        // Cleared so that any dialog the checkboxes opened would be the latest one.
        ShadowDialog.reset();
        current.findViewById(R.id.checkBox).performClick();
        current.findViewById(R.id.checkBox2).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Each checkbox logs exactly one interstitial and opens nothing.
        assertEquals(ads + 2, logs("AdManager"));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(next());
        // A screen destroyed while loading must not start the player when its delay runs out.
        ActivityController<CurrentActivity> controller = Robolectric.buildActivity(CurrentActivity.class).setup();
        controller.get().findViewById(R.id.button2).performClick();
        controller.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(next());
    }

    @Test
    public void channelScreenFillsTheNativeAd() {
        ViewGroup nativeAd = start(CurrentActivity.class).findViewById(R.id.nativeAdStream);
        // The native ad lists every link, two here, unlike the banner.
        assertEquals(2, ((ViewGroup) nativeAd.getChildAt(0)).getChildCount());
    }

    @Test
    public void playerFillsItsAdAndAsksForARatingOncePerChannelTap() {
        // False makes the player ask for a rating on its first start.
        ChannelRepository.rateToastShown = false;
        FullScreenPlayerActivity player = start(FullScreenPlayerActivity.class);
        assertFalse(player.getSupportActionBar().isShowing());
        assertEquals(2, ((ViewGroup) ((ViewGroup) player.findViewById(R.id.bigAdContainer)).getChildAt(0)).getChildCount());
        assertEquals(1, logs("AdManager"));
        // The progress bar is hidden once the links have loaded.
        assertEquals(View.GONE, player.findViewById(R.id.progressBar3).getVisibility());
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.modbro01.strea.ming3d", rate.getDataString());
        assertEquals(player.getString(R.string.rate_toast), ShadowToast.getTextOfLatestToast());
        // The first request set the flag, so a second player start asks for no rating.
        start(FullScreenPlayerActivity.class);
        assertNull(next());
    }

    @Test
    public void adLinksPlayOnlineAndAlertOffline() {
        // True keeps the rating intent from mixing with the video intents checked below.
        ChannelRepository.rateToastShown = true;
        Activity[] screens = {start(ChannelsActivity.class), start(CurrentActivity.class), start(FullScreenPlayerActivity.class)};
        int[] ads = {R.id.bannerAdContainer, R.id.nativeAdStream, R.id.bigAdContainer};
        while (next() != null) ;
        for (int i = 0; i < 3; i++) {
            tapAd(screens[i], ads[i], 0);
            Intent video = next();
            assertEquals(Intent.ACTION_VIEW, video.getAction());
            assertEquals(stream, video.getDataString());
            assertEquals("video/*", video.getType());
            ((LoadCallback) screens[i]).playStream("");
            assertNull(next());
        }
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network isOnline is false, so a tap shows the Retry alert instead of
        // opening the link.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int i = 0; i < 3; i++) {
            ShadowAlertDialog.reset();
            tapAd(screens[i], ads[i], 0);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Error Internet", shadowOf(alert).getTitle().toString());
            assertEquals("Retry", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            assertNull(next());
        }
    }

    @Test
    public void failedFetchOrLinkShowsTheErrorToast() {
        ChannelRepository.rateToastShown = true;
        CurrentActivity current = start(CurrentActivity.class);
        tapAd(current, R.id.nativeAdStream, 1);
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // The list address itself now fails, so FetchTask reports an error at screen start.
        System.setProperty("links.url", stream + ".missing");
        for (Class<? extends Activity> screen : Arrays.asList(ChannelsActivity.class, CurrentActivity.class)) {
            ShadowToast.reset();
            start(screen);
            assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        ProgressBar bar = start(FullScreenPlayerActivity.class).findViewById(R.id.progressBar3);
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        // After a failed fetch the player keeps its progress bar showing.
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
