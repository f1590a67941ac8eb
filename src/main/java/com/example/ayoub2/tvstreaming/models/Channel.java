/*
 * Holds one grid channel's icon as a drawable resource id.
 */
package com.example.ayoub2.tvstreaming.models;

public class Channel {
    public int iconResId;

    public Channel(int iconResId) {
        this.iconResId = iconResId;
    }
}
