// Stand-in for the com.fochmobile.utilities library's store update check: with no store to ask it
// offers no update, opens the channel grid and finishes the splash.
package com.fochmobile.utilities;

import android.app.Activity;
import android.content.Intent;

import com.example.ayoub2.tvstreaming.ChannelsActivity;

public class UpdateChecker {
    public void check(Activity activity) {
        activity.startActivity(new Intent(activity, ChannelsActivity.class));
        activity.finish();
    }
}
