// Stand-in for the com.fochmobile.utilities library: checks that a link answers, then opens it in the
// device's video player.
package com.fochmobile.utilities.core.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.fochmobile.utilities.listeners.TaskCallback;

import java.io.InputStream;
import java.net.URL;

public class LinksTask extends AsyncTask<String, Void, Exception> {
    private final Context context;
    private TaskCallback listener;
    private String link;

    public LinksTask(Context context) {
        this.context = context;
    }

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    protected Exception doInBackground(String... urls) {
        link = urls[0];
        try (InputStream in = new URL(link).openStream()) {
            in.read();
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception error) {
        if (error != null) {
            listener.onError(error);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(link), "video/*"));
        }
    }
}
