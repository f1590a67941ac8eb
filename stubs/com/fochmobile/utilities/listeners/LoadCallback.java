// Stand-in for the com.fochmobile.utilities library: what AdManager calls when a link in an ad is tapped.
package com.fochmobile.utilities.listeners;

public interface LoadCallback {
    void playStream(String url);
}
