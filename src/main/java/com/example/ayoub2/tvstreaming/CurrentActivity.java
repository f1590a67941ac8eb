package com.example.ayoub2.tvstreaming;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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
 * Screen for one chosen channel. Every tappable control shows an interstitial, and the play
 * controls then open the full-screen player.
 */
public class CurrentActivity extends AppCompatActivity implements View.OnClickListener, TaskCallback, LoadCallback{

    ImageView prevChannelButton;
    ImageView channelPlayerIcon;
    CheckBox checkBoxFirst;
    CheckBox checkBoxSecond;
    RelativeLayout nativeAdContainer;
    Button playButton;

    private AppHelper helper;
    private AdManager streamLoader;
    private CountDownTimer countDown;

    /**
     * Shows a cancelable spinner, then opens the player after a random delay. Cancelling the
     * dialog, or leaving the screen, stops the timer.
     */
    private void showLoadingThenPlay() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setIndeterminate(true);
        progress.setCancelable(true);
        String[] loadingMessage = ChannelRepository.loadingMessages;
        // The index comes from randomInt over the array length. loadingMessages must stay
        // non-empty, or there is no valid index.
        progress.setMessage(loadingMessage[helper.randomInt(loadingMessage.length)]);
        progress.show();

        // The delay is helper.randomInt(5000) milliseconds, and onTick does nothing. A result of 0
        // finishes at once.
        countDown = new CountDownTimer(helper.randomInt(5000), 1000) {
            public void onFinish() {
                startActivity(new Intent(CurrentActivity.this, FullScreenPlayerActivity.class));
                // finish() only schedules destruction, so the dialog is still attached when it is
                // dismissed on the next line.
                CurrentActivity.this.finish();
                progress.dismiss();
                // This is a second interstitial after the one already shown by onClick.
                streamLoader.showInterstitial();
            }

            public void onTick(long millisUntilFinished) {
                // millisUntilFinished    The amount of time until finished.
            }

        };
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                countDown.cancel();
            }
        });
        countDown.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
    }

    @Override
    public void onStreamsLoaded(ArrayList<String> links){
        streamLoader.loadNativeAd(links, nativeAdContainer);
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
            LinksTask player = new LinksTask(CurrentActivity.this);
            player.setListener(CurrentActivity.this);
            player.execute(url);
        }else{
            helper.showAlert("Error Internet", "Please make sure you have a working internet connection and try again", "Retry", true);
        }
    }

    @Override
    public void onClick(View v) {
        // channel_prev, channel_player and button2 share the same flow. The two check boxes only
        // show an interstitial, and their checked state is never read.
        switch (v.getId()) {
            case R.id.channel_prev:
                streamLoader.showInterstitial();
                showLoadingThenPlay();
                break;
            case R.id.channel_player:
                streamLoader.showInterstitial();
                showLoadingThenPlay();
                break;
            case R.id.checkBox:
                streamLoader.showInterstitial();
                break;
            case R.id.checkBox2:
                streamLoader.showInterstitial();
                break;
            case R.id.button2:
                streamLoader.showInterstitial();
                showLoadingThenPlay();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper = new AppHelper(this);
        streamLoader = new AdManager(this);
        // The fetch starts before the views are looked up. onStreamsLoaded needs nativeAdContainer
        // to be set by the time it runs.
        String taskArgument = "aUAoHX3w9PORumqSpwbufsPYu0v/D5wJRM37kslM9VcGpnEDYERefKviq6aqS3C1";
        FetchTask task = new FetchTask();
        task.setListener(this);
        task.execute(taskArgument);



        prevChannelButton = findViewById(R.id.channel_prev);
        channelPlayerIcon = findViewById(R.id.channel_player);
        checkBoxFirst = findViewById(R.id.checkBox);
        checkBoxSecond = findViewById(R.id.checkBox2);
        nativeAdContainer = findViewById(R.id.nativeAdStream);
        playButton = findViewById(R.id.button2);


        // channel_id carries a drawable resource id from ChannelAdapter. With no extras the icon
        // keeps its layout default, and a missing key reads as 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int channelResId = extras.getInt("channel_id");
            prevChannelButton.setImageResource(channelResId);
        }

        //Listeners
        prevChannelButton.setOnClickListener(this);
        channelPlayerIcon.setOnClickListener(this);
        checkBoxFirst.setOnClickListener(this);
        checkBoxSecond.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }
}
