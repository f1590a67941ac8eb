// Stand-in for the com.fochmobile.utilities library: what FetchTask and LinksTask report to.
package com.fochmobile.utilities.listeners;

import java.util.ArrayList;

public interface TaskCallback {
    void onStreamsLoaded(ArrayList<String> links);

    void onError(Exception e);
}
