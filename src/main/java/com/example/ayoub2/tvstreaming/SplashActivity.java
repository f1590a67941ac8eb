package com.example.ayoub2.tvstreaming;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fochmobile.utilities.UpdateChecker;
import com.modbro01.strea.ming3d.R;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();

        UpdateChecker updateChecker = new UpdateChecker();
        // This class starts no other activity, so leaving the splash depends on UpdateChecker.
        updateChecker.check(this);

    }
}
