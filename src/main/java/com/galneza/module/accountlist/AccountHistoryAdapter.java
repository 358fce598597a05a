/*
 * Feeds a list view with two groups of rows: cid login users first, then saved user-info entries
 * after them. Positions below the cid list size index that list directly, and later positions are
 * shifted down by that size into the user list; getCount, getItem and getView all rely on this
 * split. Rows reuse a holder cached in the view tag. Cid rows show a name plus a grey login time
 * and clear the icon's click listener, while user rows show the uid and wire a delete icon to the
 * user-list index.
 */
package com.galneza.module.accountlist;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.user.CidLoginUser;
import com.galneza.user.UserInfo;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 登录账号列表
 * 
 */

public class AccountHistoryAdapter extends BaseAdapter {
	AccountAdapterCallback callback;
	private Context context;
	/**
	 * Second block of rows; when null, getCount counts only the cid users.
	 */
	List<UserInfo> userList;
	/**
	 * Stays null until setCidLoginUsers is called, and null means the adapter has no cid rows at
	 * all.
	 */
	private List<CidLoginUser> cidLoginUsers;
	private LayoutInflater inflater;
	private SimpleDateFormat dateFormat;

	public AccountHistoryAdapter(Context context,
			List<UserInfo> list, AccountAdapterCallback callback) {
		this.context = context;
		this.userList = list;
		inflater = LayoutInflater.from(context);
		this.callback = callback;
		// getView greys exactly the last 21 characters of each cid row, which is the length this
		// pattern produces: the leading space, four label characters, the colon and the "MM月dd日
		// HH:mm:ss" part.
		dateFormat = new SimpleDateFormat(" 登录时间:MM月dd日 HH:mm:ss");
	}

	/**
	 * Turns an adapter position into a userList index by skipping the cid rows. For example, with
	 * 2 cid users, position 5 maps to index 3. It is only meaningful for positions at or past the
	 * cid block.
	 */
	public int toUserListIndex(int position) {
		if (cidLoginUsers != null)
           return (position - cidLoginUsers.size());
		else 
			return position;
	}

	/**
	 * Only swaps the list reference; nothing here refreshes the view.
	 */
	public void setCidLoginUsers(List<CidLoginUser> cidList) {
		cidLoginUsers = cidList;
	}

	public boolean isCidLoginPosition(int position) {
		return (cidLoginUsers != null) && (position < cidLoginUsers.size());
	}

	/**
	 * Row count is the sum of both lists, and either list may be null.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (userList != null) {
			count = userList.size();
			Log.v("show", "userList size="+count);
		}

		if (cidLoginUsers != null) {
			count += cidLoginUsers.size();
		}

		Log.v("show", "count="+count);
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (isCidLoginPosition(position))
			return cidLoginUsers.get(position);
		return userList.get(toUserListIndex(position));
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the adapter position, so ids change whenever the cid list changes size.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and looks up the child views once, then stores the holder in the tag so
		// recycled rows skip the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtils.getId(context, "sjitem_count_list", "layout"),
					parent,/* parent 必须传递 */false);
			holder = new ViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(ResourceUtils.getId(context, "usertv", "id"));
			holder.deleteIcon = (ImageView) convertView.findViewById(ResourceUtils.getId(context, "user_delete_iv", "id"));
			holder.divider = convertView.findViewById(ResourceUtils.getId(context, "v_line", "id"));
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (isCidLoginPosition(position)) {
			CidLoginUser u = cidLoginUsers.get(position);
			Date loginDate = new Date();
			// Date.setTime reads u.time as milliseconds since the epoch.
			loginDate.setTime(u.time);
			String displayName;
			// An empty or null name falls back to a fixed label, so the grey suffix always follows
			// some text.
			if (TextUtils.isEmpty(u.userName))
				displayName = "第三方账号";
			else
				displayName = u.userName;
			displayName = displayName+dateFormat.format(loginDate);
			SpannableStringBuilder sp=new SpannableStringBuilder(displayName);
			Logger.debug(displayName);
			// Colours only the date suffix. For example, a 3-character name plus the 21-character
			// time gives 24 characters, and the span covers 3 to 24.
			sp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), displayName.length()-21, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.titleView.setText(sp);
			holder.deleteIcon.setImageResource(ResourceUtils.getDrawableId(context, "sj_rh_tips"));
			// A recycled view may still carry the delete listener from a user row, so it is
			// cleared here.
			holder.deleteIcon.setOnClickListener(null);
			
			// The divider appears only under the last cid row, separating the two groups.
			if (position == cidLoginUsers.size()-1)
				holder.divider.setVisibility(View.VISIBLE);
			else
				holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.GONE);
			holder.titleView.setText(userList.get(toUserListIndex(position)).uid);
			holder.deleteIcon.setImageResource(ResourceUtils.getDrawableId(context, "sj_close_icon"));
			// The listener receives the userList index, not the adapter position.
			holder.deleteListener.setPosition(toUserListIndex(position));
			holder.deleteIcon.setOnClickListener(holder.deleteListener);
		}
		return convertView;
	}

}
