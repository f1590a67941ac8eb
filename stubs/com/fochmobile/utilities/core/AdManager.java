// Stand-in for the com.fochmobile.utilities library's ad network, which is not rebuilt here: ads are
// plain lines of links, a tap hands the link to the activity's playStream, interstitials are only logged.
package com.fochmobile.utilities.core;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fochmobile.utilities.listeners.LoadCallback;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public void loadBannerAd(ArrayList<String> links, RelativeLayout container) {
        show(links.subList(0, Math.min(1, links.size())), container);
    }

    public void loadNativeAd(ArrayList<String> links, RelativeLayout container) {
        show(links, container);
    }

    public void showInterstitial() {
        Log.i("AdManager", "interstitial shown");
    }

    private void show(List<String> links, RelativeLayout container) {
        LinearLayout ad = new LinearLayout(context);
        ad.setOrientation(LinearLayout.VERTICAL);
        for (final String link : links) {
            TextView line = new TextView(context);
            line.setText("Ad: " + link);
            line.setPadding(16, 16, 16, 16);
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LoadCallback) context).playStream(link);
                }
            });
            ad.addView(line);
        }
        container.addView(ad);
    }
}
