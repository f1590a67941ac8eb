package com.example.ayoub2.tvstreaming;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.example.ayoub2.tvstreaming.adapters.ChannelAdapter;
import com.example.ayoub2.tvstreaming.data.ChannelRepository;
import com.example.ayoub2.tvstreaming.models.Channel;
import com.fochmobile.utilities.UI.MainNotification;
import com.fochmobile.utilities.core.AdManager;
import com.fochmobile.utilities.core.AppHelper;
import com.fochmobile.utilities.core.FetchTask;
import com.fochmobile.utilities.core.tasks.LinksTask;
import com.fochmobile.utilities.listeners.LoadCallback;
import com.fochmobile.utilities.listeners.TaskCallback;
import com.modbro01.strea.ming3d.R;

import java.util.ArrayList;

/**
 * Grid of channels. Fetched links feed the banner ad, and link tasks report back through the
 * callback methods below.
 */
public class ChannelsActivity extends AppCompatActivity implements TaskCallback, LoadCallback{

    RecyclerView channelsList;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<Channel> channels;
    private ChannelAdapter adapter;
    private AppHelper helper;
    /**
     * Static so ChannelAdapter can reach it from a click handler. Every onCreate replaces it, so
     * it always holds the instance from the most recently created ChannelsActivity.
     */
    public static AdManager streamLoader;

    RelativeLayout bannerAdContainer;


    @Override
    public void onStreamsLoaded(ArrayList<String> links){
        // bannerAdContainer is assigned in onCreate before the FetchTask is started, so this
        // callback depends on that order.
        streamLoader.loadBannerAd(links, bannerAdContainer);
    }
    @Override
    public void onError(Exception e){
        helper.toast("Unexpected error! Please restart the app");
    }
    @Override
    public void playStream(String url){
        // A null or empty URL is ignored silently, with no task and no message.
        if (url == null || url.equals("")) {
            return;
        }
        // Connectivity is checked before any task is created. When offline, only the alert is
        // shown.
        if (helper.isOnline()) {
            LinksTask player = new LinksTask(ChannelsActivity.this);
            player.setListener(ChannelsActivity.this);
            player.execute(url);
        }else{
            helper.showAlert("Error Internet", "Please make sure you have a working internet connection and try again", "Retry", true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);
        streamLoader = new AdManager(this);
        helper = new AppHelper(this);

        channelsList = findViewById(R.id.channelsList);
        // Two columns.
        layoutManager = new GridLayoutManager(this, 2);
        channelsList.setLayoutManager(layoutManager);
        helper = new AppHelper(this);
        // Runs whenever the "GCM" flag reads false. Nothing in this class sets it, so this repeats
        // on every creation until something else does.
        if(!helper.getBoolean("GCM")){
            com.google.firebase.FirebaseApp.initializeApp(this);
            startActivity(new Intent(ChannelsActivity.this, MainNotification.class));
        }

        //Basic initialize of the list of channels

        ChannelRepository channelRepository = new ChannelRepository(this);
        // The adapter keeps this same list instance. Later changes show only after the adapter is
        // notified.
        channels = channelRepository.loadChannels();
        adapter = new ChannelAdapter(this, channels);
        channelsList.setAdapter(adapter);

        //The banner ad container
        bannerAdContainer = findViewById(R.id.bannerAdContainer);

        // The same argument is used by all three activities. The result arrives through
        // onStreamsLoaded or onError.
        String taskArgument = "aUAoHX3w9PORumqSpwbufsPYu0v/D5wJRM37kslM9VcGpnEDYERefKviq6aqS3C1";
        FetchTask task = new FetchTask();
        task.setListener(this);
        task.execute(taskArgument);
    }
}
