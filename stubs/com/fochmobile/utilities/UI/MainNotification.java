// Stand-in for the com.fochmobile.utilities library's notification opt-in: records "GCM" and closes.
package com.fochmobile.utilities.UI;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class MainNotification extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("GCM", true).apply();
        finish();
    }
}
