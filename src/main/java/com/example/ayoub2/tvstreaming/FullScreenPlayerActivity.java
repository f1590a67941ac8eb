package com.example.ayoub2.tvstreaming;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.ayoub2.tvstreaming.data.ChannelRepository;
import com.fochmobile.utilities.core.AdManager;
import com.fochmobile.utilities.core.AppHelper;
import com.fochmobile.utilities.core.FetchTask;
import com.fochmobile.utilities.core.tasks.LinksTask;
import com.fochmobile.utilities.listeners.LoadCallback;
import com.fochmobile.utilities.listeners.TaskCallback;
import com.modbro01.strea.ming3d.R;

import java.util.ArrayList;

/**
 * Last screen in the flow. It holds a large ad container and a progress bar shown until links
 * arrive.
 */
public class FullScreenPlayerActivity extends AppCompatActivity implements TaskCallback, LoadCallback{

    private AppHelper helper;
    private AdManager streamLoader;
    RelativeLayout bigAdContainer;

    ProgressBar progressBar;

    @Override
    public void onStreamsLoaded(ArrayList<String> links){
        streamLoader.loadNativeAd(links, bigAdContainer);
        streamLoader.showInterstitial();
        // The bar is hidden only on success, so after onError it stays visible.
        progressBar.setVisibility(ProgressBar.GONE);
    }
    @Override
    public void onError(Exception e){
        helper.toast("Unexpected error! Please restart the app");
    }
    @Override
    public void playStream(String url){
        if (url == null || url.equals("")) {
            return;
        }
        if (helper.isOnline()) {
            LinksTask player = new LinksTask(FullScreenPlayerActivity.this);
            player.setListener(FullScreenPlayerActivity.this);
            player.execute(url);
        }else{
            helper.showAlert("Error Internet", "Please make sure you have a working internet connection and try again", "Retry", true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_player);

        getSupportActionBar().hide();

        helper = new AppHelper(this);
        streamLoader = new AdManager(this);

        String taskArgument = "aUAoHX3w9PORumqSpwbufsPYu0v/D5wJRM37kslM9VcGpnEDYERefKviq6aqS3C1";
        FetchTask task = new FetchTask();
        task.setListener(this);
        task.execute(taskArgument);

        bigAdContainer = findViewById(R.id.bigAdContainer);
        progressBar = findViewById(R.id.progressBar3);

        // Runs once per channel tap, because ChannelAdapter resets the flag on each tap. The flag
        // is static, so it resets when the process ends.
        if (!ChannelRepository.rateToastShown){
            helper.rateApp(getPackageName());
            helper.toast(getResources().getString(R.string.rate_toast));
            // Toasts queue one after another, so repeating the call keeps the message on screen
            // about four times longer.
            helper.toast(getResources().getString(R.string.rate_toast));
            helper.toast(getResources().getString(R.string.rate_toast));
            helper.toast(getResources().getString(R.string.rate_toast));
            ChannelRepository.rateToastShown = true;
        }
    }
}
