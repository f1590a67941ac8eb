// Stand-in for the com.fochmobile.utilities library: fetches the link list, one link a line, from the
// address in the system property links.url. The task argument goes along unread as a query parameter.
package com.fochmobile.utilities.core;

import android.os.AsyncTask;

import com.fochmobile.utilities.listeners.TaskCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FetchTask extends AsyncTask<String, Void, ArrayList<String>> {
    private TaskCallback listener;
    private Exception error;

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<String> doInBackground(String... arguments) {
        ArrayList<String> links = new ArrayList<>();
        try {
            String address = System.getProperty("links.url");
            if (address == null) {
                throw new IllegalStateException("links.url is not set");
            }
            URL url = new URL(address + "?key=" + URLEncoder.encode(arguments[0], "UTF-8"));
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        links.add(line.trim());
                    }
                }
            }
        } catch (Exception e) {
            error = e;
        }
        return links;
    }

    @Override
    protected void onPostExecute(ArrayList<String> links) {
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onStreamsLoaded(links);
        }
    }
}
