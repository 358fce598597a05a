/*
 * Keeps the saved login accounts as an in-memory list, most recent first, that is written to
 * preferences as JSON after each change, along with a few single preference values. init must run
 * before use, because it supplies the context, the preferences helper and the legacy UserStore.
 * getUserList returns null until then, and persistUsers needs prefs. getUserList fills the list
 * lazily from the JSON, falling back to the legacy '#'- and ':'-separated records. A cached
 * current user is set explicitly or copied from the head of that list. saveUser records the login
 * as current, may mark a new registration, and moves the account to the front.
 */
package com.galneza.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galneza.analysis.ANSManager;
import com.galneza.config.AppConfig;
import com.galneza.utils.Logger;
import com.galneza.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class UserManager {
	private static final String PREF_NAME = "sj_user";
	private static final String USER_NAMESPACE = "SJ_USERMANEGER";
	private static final String SOCIAL_LOGIN_KEY = "sociallogin";
	private static final String ZKEY_KEY = "zkey";
	private static final String CID_USERS_KEY = "cidusers";

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed instance
	 * to other threads.
	 */
	private static volatile UserManager instance = null;
	UserStore userStore;
    PrefsHelper prefs;
	private Context context;

	private Gson gson = new Gson();

	/**
	 * Created in the constructor and never reassigned, so it also serves as the lock for list
	 * changes.
	 */
	private LinkedList<UserInfo> userList = null;

	public static UserManager getInstance() {
		if (instance == null) {
			synchronized (UserManager.class) {
				if (instance == null)
					instance = new UserManager();
			}
		}
		return instance;
	}

	private UserInfo currentUser = null;

	private UserManager() {
		userList = new LinkedList<UserInfo>();
	}

	/**
	 * Only cid, uid and key are copied, and an entry is added only if no equal one exists yet.
	 * Each new entry goes to the front, so merging [A, B] into [C] gives [B, A, C]. Null or empty
	 * input returns null without persisting.
	 */
	private List<UserInfo> mergeUsers(List<UserInfo> users) {
		if (users == null || users.size() == 0)
			return null;
		synchronized (userList) {
			for (UserInfo u : users) {
				UserInfo copy = new UserInfo();
				copy.cid = u.getCid();
				copy.uid = u.getUid();
				copy.key = u.getKey();

				if (!userList.contains(copy))
					userList.addFirst(copy);
			}
		}
		persistUsers();
		return userList;
	}

	/**
	 * A login with an empty name is ignored; one without a cid is kept too. An existing equal
	 * entry is moved to the front, so the list stays free of duplicates and is ordered most recent
	 * first.
	 */
	private void addUserFirst(String userName, String password, String cid) {
		if (TextUtils.isEmpty(userName))
			return;
		synchronized (userList) {
			UserInfo user = new UserInfo(userName, password, cid);
			if (userList.contains(user))
				userList.remove(user);
			userList.addFirst(user);
		}
		// persistUsers dereferences prefs, so init must have run before any list change.
		persistUsers();
	}

	/**
	 * Returns null when nothing is stored, when parsing throws, or when the stored list is empty,
	 * so getUserList can fall back to the legacy records.
	 */
	private List<UserInfo> loadPrefsUsers() {
		if (prefs == null)
			prefs = new PrefsHelper(context);
		String json = prefs.getString(USER_NAMESPACE, PREF_NAME);
		Logger.d("getNewPackageData===========" + (json == null ? 0 : json.length()));
		List<UserInfo> prefUsers = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				prefUsers = gson.fromJson(json, new TypeToken<List<UserInfo>>() {
				}.getType());
				if (prefUsers != null && prefUsers.size() > 0)
					return prefUsers;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Records are split on '#' and fields on ':', reading from the last record to the first, and a
	 * record without exactly three fields is skipped. For example, "u1:p1:c1#u2:p2:c2" yields [u2,
	 * u1].
	 */
	private List<UserInfo> loadLegacyUsers() {
		List<UserInfo> users = new ArrayList<UserInfo>();
		String legacyData = userStore.getUserData();
		if (!TextUtils.isEmpty(legacyData)) {
			String records[] = legacyData.split("#");
			for (int i = (records.length - 1); i >= 0; i--) {
				String fields[] = records[i].split(":");
				if (fields.length == 3)
					users.add(new UserInfo(fields[0], fields[1], fields[2]));
			}
		}
		return users;
	}

	private void persistUsers() {
		// The whole list is serialized each time, replacing the stored JSON.
		String currentUsers = gson.toJson(userList);
		prefs.putString(USER_NAMESPACE, PREF_NAME,
				currentUsers);
	}

	/**
	 * An out-of-range index removes nothing, but the list is still persisted.
	 */
	public void removeUser(int index) {
		if (userList != null) {
			synchronized (userList) {
				if (index < userList.size() && index >= 0)
					userList.remove(index);
			}
			persistUsers();
		}
	}

	public void init(Context context) {
		// The application context is stored so the singleton does not hold on to a shorter-lived
		// context passed in.
		this.context = context.getApplicationContext();
		if (prefs == null)
			prefs = new PrefsHelper(this.context);
		if (userStore == null)
			userStore = new UserStore();
	}

	public void saveZKey(String zKey) {
		if (prefs == null)
			prefs = new PrefsHelper(context);

		prefs.putString(USER_NAMESPACE, ZKEY_KEY, zKey);
	}

	public void setCurrentUser(String uid, String cid, String key) {
		if (currentUser == null)
			currentUser = new UserInfo();
		currentUser.uid = uid;
		currentUser.cid = cid;
		currentUser.key = key;
		// Any non-null cid, even an empty one, marks a cid login.
		currentUser.cidLogin = cid != null;
	}

	public boolean isValidUser(UserInfo userInfo) {
		return userInfo != null && !TextUtils.isEmpty(userInfo.getUid())
				&& !TextUtils.isEmpty(userInfo.getKey());
	}

	public void saveSocialLogin(int socialLogin) {
		if (prefs == null)
			prefs = new PrefsHelper(context);
		prefs.putInt(USER_NAMESPACE, SOCIAL_LOGIN_KEY, socialLogin);
	}

	public void addCidLoginId(String cidLoginId) {
		if (prefs == null)
			prefs = new PrefsHelper(context);
		// The set from preferences is changed and written back; adding an id already present
		// leaves it unchanged.
		Set<String> cids = getCidLoginIds();
		cids.add(cidLoginId);
		Log.v("show","saveCidLoginId cid=" + cids.toString());
		prefs.putStringSet(USER_NAMESPACE, CID_USERS_KEY, cids);
	}

	public boolean hasCurrentUser() {
		// May replace the cached current user, because getCurrentUser rebuilds it when its uid is
		// empty.
		currentUser = getCurrentUser();
		return currentUser != null && !TextUtils.isEmpty(currentUser.uid);
	}

	/**
	 * Never returns null. It returns the cache if its uid is set, otherwise a copy of the head of
	 * the in-memory list, otherwise a copy of the head of getUserList. If nothing is found, it
	 * returns an empty UserInfo.
	 */
	public UserInfo getCurrentUser() {
		if (this.currentUser != null && !TextUtils.isEmpty(this.currentUser.uid))
			return currentUser;

		if (userList != null && userList.size() > 0) {
			this.currentUser = new UserInfo();
			UserInfo u = userList.get(0);
			if (u != null) {
				this.currentUser.uid = u.uid;
				this.currentUser.cid = u.cid;
				this.currentUser.key = u.key;
				this.currentUser.cidLogin = u.cidLogin;
			}
			return this.currentUser;
		}

		// This local shadows the field; getUserList returns the field itself, or null before init.
		List<UserInfo> userList = getUserList();
		this.currentUser = new UserInfo();
		if (userList == null || userList.size() == 0)
			return this.currentUser;
		UserInfo u = userList.get(0);
		if (u != null) {
			this.currentUser.uid = u.uid;
			this.currentUser.cid = u.cid;
			this.currentUser.key = u.key;
			this.currentUser.cidLogin = u.cidLogin;
		}
		return this.currentUser;
	}

	public void removeCidLoginId(String cidLoginId) {
		if (prefs == null)
			prefs = new PrefsHelper(context);
		Set<String> cids = getCidLoginIds();
		cids.remove(cidLoginId);
		Log.v("show","removeCidLoginId cid=" + cids.toString());
		prefs.putStringSet(USER_NAMESPACE, CID_USERS_KEY, cids);
	}

	/**
	 * Reads only the cache and does not load the list, so it is false until a current user has
	 * been set or loaded.
	 */
	public boolean isCidLogin() {
		return this.currentUser != null && this.currentUser.cidLogin;
	}

	public boolean isCidUser(String uid) {
		Set<String> cidLoginIds = getCidLoginIds();
		Log.v("show","isCidUser cid=" + cidLoginIds.toString() + " id="+uid);
		if(cidLoginIds.contains(uid)) {
			Log.v("show","isCidUser cid= true");
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Returns the live list, not a copy, so callers' changes affect this manager's state. Stored
	 * JSON is tried first; legacy records are read only if it yields nothing.
	 */
	public List<UserInfo> getUserList() {
		if (prefs == null || userStore == null)
			return null;
		synchronized (userList) {
			if (userList != null && userList.size() > 0)
				return userList;
			userList.clear();
			List<UserInfo> prefUsers = loadPrefsUsers();
			if (prefUsers != null && prefUsers.size() > 0)
				userList.addAll(prefUsers);
			if (userList.size() <= 0) {
				List<UserInfo> legacyUsers = loadLegacyUsers();
				if (legacyUsers != null && legacyUsers.size() > 0)
					userList.addAll(legacyUsers);
				Logger.d("getUserList===========" + userList.size());
			}
		}
		return userList;
	}

	public void saveUserList() {
		// The copy is reversed so the original list stays untouched, and because loadLegacyUsers
		// reads records from last to first.
		LinkedList<UserInfo> users = new LinkedList<UserInfo>(userList);
		Collections.reverse(users);
		userStore.saveUsers(users);
	}

	public String getZKey() {
		if (prefs == null)
			prefs = new PrefsHelper(context);
		return prefs.getString(USER_NAMESPACE, ZKEY_KEY);
	}

	public int getSocialLogin() {
		if (prefs == null)
			prefs = new PrefsHelper(context);
		return prefs.getInt(USER_NAMESPACE, SOCIAL_LOGIN_KEY, 0);
	}

	public Set<String> getCidLoginIds() {
		if (prefs == null)
			prefs = new PrefsHelper(context);
		return prefs.getStringSet(USER_NAMESPACE, CID_USERS_KEY);
	}

	public void saveUser(String userName, String password) {
		saveUser(userName, password, null);
	}

	/**
	 * Both name and password must be non-empty. userName becomes the current uid and password its
	 * key. With an empty cid and rhAppId 0, "is_new_" + userName is set to 1 under
	 * "register_info", and pushRegister runs only when ttActivateLevel is also 0.
	 */
	public void saveUser(String userName, String password, String cid) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password))
			return;

		setCurrentUser(userName, cid, password);
		if (TextUtils.isEmpty(cid)) {
			if (AppConfig.rhAppId == 0) {
				if (AppConfig.ttActivateLevel == 0) {
					ANSManager.getInstance(context)
							.pushRegister();
				}
				// 保存用户注册标识
				PrefsHelper prefs = new PrefsHelper(context);
				prefs.putInt("register_info",
						"is_new_" + userName, 1);
			}
		}
		addUserFirst(userName, password, cid);
	}

}
