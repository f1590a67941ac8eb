package com.example.ayoub2.tvstreaming.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.ayoub2.tvstreaming.ChannelsActivity;
import com.example.ayoub2.tvstreaming.CurrentActivity;
import com.example.ayoub2.tvstreaming.data.ChannelRepository;
import com.example.ayoub2.tvstreaming.models.Channel;
import com.modbro01.strea.ming3d.R;

import java.util.ArrayList;

/**
 * Binds channel icons into grid cells. A tap opens CurrentActivity with that channel's icon id.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    private Context context;
    private ArrayList<Channel> channels;


    public ChannelAdapter(Context context, ArrayList<Channel> channels) {
        this.context = context;
        // The caller's list is kept rather than a copy, so getItemCount follows any changes to it.
        this.channels = channels;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.channel_row_layout, parent, false);
        return new ChannelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, int position) {
        holder.channelIcon.setImageResource(channels.get(holder.getAdapterPosition()).iconResId);
        holder.downloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, CurrentActivity.class);
                i.putExtra("channel_id", channels.get(holder.getAdapterPosition()).iconResId);
                context.startActivity(i);
                // streamLoader is set only in ChannelsActivity.onCreate. This adapter is created
                // there after that assignment, so it is not null here.
                ChannelsActivity.streamLoader.showInterstitial();
                // Reset so the next FullScreenPlayerActivity shows the rating prompt again.
                ChannelRepository.rateToastShown = false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }


    public class ChannelViewHolder extends RecyclerView.ViewHolder{
        ImageView channelIcon;
        RelativeLayout downloadContainer;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            channelIcon = itemView.findViewById(R.id.channelIcon);
            downloadContainer = itemView.findViewById(R.id.downloadVideo);
        }
    }
}
