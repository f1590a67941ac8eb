package com.example.ayoub2.tvstreaming.data;

import android.content.Context;
import android.util.Log;

import com.example.ayoub2.tvstreaming.models.Channel;

import java.util.ArrayList;

public class ChannelRepository {
    private final Context context;
    /**
     * Every call to loadChannels appends to this same list, so calling it twice gives duplicates.
     */
    private ArrayList<Channel> channels = new ArrayList<>();
    /**
     * Static, so it is shared between activities for the life of the process.
     */
    public static boolean rateToastShown = false;

    public final static String[] loadingMessages = new String[]{
        "Initializing encoders...",
        "Waiting for server response...",
        "Picking best streaming server for you...",
        "Please wait while unlocking channels...",
        "streaming...",
        "buffering...",
        "Contacting streaming server..."
    };

    public ChannelRepository(Context context) {
        this.context = context;
    }

    public ArrayList<Channel> loadChannels() {
        // Loads channel_1 through channel_17, 17 entries, because the bound is exclusive. A
        // missing drawable yields id 0 and is still added.
        for (int i = 1; i<18; i++){
            String imgName = "channel_";
            imgName += i;
            int id = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
            Channel channel = new Channel(id);
            channels.add(channel);
            Log.e("==cHANNEL cOUNter", i + " counted.");
        }
        return channels;
    }
}
