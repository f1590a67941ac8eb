// Stand-in for Firebase's start-up: there is no Firebase here, so it only logs and starts no app.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        Log.i("Firebase", "initialized");
        // This stub always returns null, unlike Firebase, which returns the default app when its
        // options are found.
        return null;
    }
}
