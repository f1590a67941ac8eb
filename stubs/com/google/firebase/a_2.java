// Stand-in for Firebase's start-up: there is no Firebase here, so it only logs.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void a(Context context) {
        Log.i("Firebase", "initialized");
    }
}
