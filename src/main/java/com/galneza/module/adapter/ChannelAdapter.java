/*
 * Feeds a list widget with one row per PayChannel, each row showing the channel's icon image and
 * pay name. Rows come from a layout chosen by name, either the default or the one given to the
 * second constructor. The icon and label views inside a row are found once, when it is inflated,
 * and cached in a ChannelViewHolder stored as the view's tag, so recycled rows skip those lookups.
 * The adapter keeps the caller's list reference rather than a copy, so edits to that list show
 * once the list widget redraws.
 */
package com.galneza.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.remote.bean.PayChannel;
import com.galneza.remote.task.QueueOrder;
import com.galneza.remote.task.TaskExecutor;
import com.galneza.utils.ResourceUtils;

import java.util.List;

/**
 * 渠道列表适配器
 * 
 */
public class ChannelAdapter extends BaseAdapter {
	private Context context;
	private List<PayChannel> channels;
	/**
	 * Default row layout name; the three-argument constructor replaces it.
	 */
	private String layoutName = "sjitem_getandroid_config";
	LayoutInflater inflater;
	private TaskExecutor imageLoader;
	public int selectedIndex = 0;

	public ChannelAdapter(Context context, List<PayChannel> channels) {
		this.channels = channels;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Both constructors build the same image loader, and getView hands it each row's icon URL.
		imageLoader = TaskExecutor
				.getInstance(4, QueueOrder.LIFO);
	}

	public ChannelAdapter(Context context, List<PayChannel> channels,
			String layoutName) {
		this.channels = channels;
		this.context = context;
		this.layoutName = layoutName;
		inflater = LayoutInflater.from(context);
		imageLoader = TaskExecutor
				.getInstance(4, QueueOrder.LIFO);
	}

	/**
	 * Positions go straight to List.get, so one outside 0..size-1 throws; getItem and getView both
	 * read rows through this list.
	 */
	public PayChannel getChannel(int position) {
		return channels.get(position);
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		ChannelViewHolder holder = null;
		// A null itemView means there is no recycled row: inflate one with attachToRoot false,
		// since the list widget attaches rows itself, then cache its two child views.
		if (itemView == null) {
			itemView = inflater.inflate(ResourceUtils.getIdentifier(context,
					layoutName, "layout"), parent, false);
			holder = new ChannelViewHolder(this);
			holder.icon = (ImageView) itemView.findViewById(ResourceUtils.getIdentifier(
					context, "img", "id"));
			holder.label = (TextView) itemView.findViewById(ResourceUtils.getIdentifier(
					context, "tv_type", "id"));
			itemView.setTag(holder);
		} else {
			// A recycled row always carries the holder that was set when it was inflated.
			holder = (ChannelViewHolder) itemView.getTag();
		}
		PayChannel channel = getChannel(position);
		// A null entry in the list leaves the recycled row's previous icon and text in place.
		if (channel != null) {
			String iconUrl = channel.iconUrlOne;
			// Loads the icon asynchronously into the recycled ImageView; the label is the pay name.
			imageLoader.loadImage(iconUrl, holder.icon, true);
			holder.label.setText(channel.payName);
		}
		return itemView;
	}

}
