/*
 * Connects the game's channel interface to the SjyxSDK singleton. init reads appid, appkey and
 * agent from the data map into fields and parses the JSON into an InitDao for the SDK's
 * initRhChange49. login later reuses those fields, so init has to run first. Nearly every SDK call
 * catches Exception and NoClassDefFoundError and only prints the stack trace, so the caller sees
 * no failure. Lifecycle callbacks are forwarded to the SDK, except onStart and applicationDestroy,
 * which do nothing. login keeps its listener so that switchUser can run login again with it.
 */
package com.dordavex.rh.channel.sj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.controller.SjyxSDK;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.galneza.remote.bean.InitDao;
import com.pelmetor.user.LoginInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class IAdapterImpl implements IAdapter {

	/**
	 * Written by init and read by login. If login runs before init, it sends 0 and empty strings.
	 */
	int appid = 0;
	String appkey = "";
	String agent = "";
	/**
	 * Only stored and returned by the two role-info methods. Nothing else in this class reads it.
	 */
	GameRoleInfo info;
	/**
	 * Saved on each login so that switchUser can reuse it.
	 */
	private ApiListenerInfo rhLoginListener;
	
	@Override
	public GameRoleInfo getGameRoleInfo() {
		return info;
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
		info = gameRoleInfo;
	}

	@Override
	public HashMap<String, Object> getLoginMap(HashMap<String, Object> data) {
		return data;
	}
	
	@Override
	public HashMap<String, Object> getInitMap(HashMap<String, Object> data) {
		return data;
	}
	
	@Override
	public HashMap<String, Object> getPayMap(HashMap<String, Object> data) {
		// A null map is replaced with a new one. Otherwise the caller's own map is changed by
		// adding is49Login = "1".
		if (data == null ) {
			data = new HashMap<String, Object>();
		}
		data.put("is49Login", "1");
		return data;
	}

	@Override
	public void init(Activity activity, String ifOpenSelf, JSONObject json,
			HashMap<String, Object> data, InitListener initListener) {
		Log.i("blend", "channel.sj init start ");
		// This runs outside any try. A missing or non-numeric "appid" throws NumberFormatException
		// to the caller, and a null data map throws NullPointerException. A missing appkey or
		// agent becomes the text "null" through String.valueOf.
		appid = Integer.valueOf((String) data.get("appid"));
		appkey = String.valueOf(data.get("appkey"));
		agent = String.valueOf(data.get("agent"));
		if (json != null) {
			Gson gson = new Gson();

			Log.e("blend", "init sj =" + json.toString());
			// The SDK is initialised only when both the JSON and the listener are present. In
			// every other case the event is only logged and the listener is never called.
			if (initListener != null) {
				try {
					InitDao initDao = gson.fromJson(json.toString(), InitDao.class);
					if (initDao != null) {
						SjyxSDK.getInstance().initRhChange49(initDao, activity, appid, appkey, agent, true, initListener);
					} else {
						Log.e("blend", "channel.sj initDao is null ");
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (NoClassDefFoundError e) {
					e.printStackTrace();
				}
			} else {
				Log.e("blend", "channel.sj InitListener is null ");
			}
		} else {
			Log.e("blend", "channel.sj jsonObject is null ");
		}
	}


	@Override
	public void login(Activity activity, final ApiListenerInfo rhLoginListener) {
		this.rhLoginListener = rhLoginListener;
		LoginInfo loginfo = new LoginInfo();
		loginfo.setAppid(appid);
		loginfo.setAppkey(appkey);
		loginfo.setAgent(agent);
		try {
			// Only onSuccess is forwarded to the game's listener. Any other callback falls through
			// to the ApiListenerInfo defaults.
			SjyxSDK.getInstance().login(activity, loginfo, new ApiListenerInfo() {
				@Override
				public void onSuccess(Object data) {
					super.onSuccess(data);
					if (rhLoginListener != null) {
						rhLoginListener.onSuccess(data);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pay(Activity activity, JSONObject orderData, SjyxPaymentInfo info,
			GameRoleInfo gameRole, ApiListenerInfo payListener) {
		// A null listener skips the payment entirely, so no order is started.
		if (payListener != null) {
			try {
				// The payment uses the SjyxPaymentInfo argument only. orderData and gameRole are
				// ignored here.
				SjyxSDK.getInstance().payment(activity, info, payListener);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
		} else {
			Log.e("blend", "channel.sj pay ApiListenerInfo is null ");
		}
	}

	@Override
	public boolean startWelcomanie(Activity activity) {
		return true;
	}

	@Override
	public boolean exit(Activity activity, ExitListener exitListener) {
		if (exitListener != null) {
			try {
				SjyxSDK.getInstance().exit(activity, exitListener);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
		} else {
			Log.e("blend", "channel.sj ExitListener is null ");
		}
		// Returns true whether or not the SDK exit call ran or failed.
		return true;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		try {
			SjyxSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Activity activity) {
		try {
			SjyxSDK.getInstance().onCreate(activity);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		try {
			SjyxSDK.getInstance().onDestroy(activity);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop(Activity activity) {
		try {
			SjyxSDK.getInstance().onstop(activity);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onStart(Activity activity) {
	}
	
	@Override
	public void onRestart(Activity activity) {
		try {
			SjyxSDK.getInstance().onRestart(activity);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume(Activity activity) {
		try {
			SjyxSDK.getInstance().onResume(activity);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause(Activity activity) {
		try {
			SjyxSDK.getInstance().onPause(activity);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		try {
			SjyxSDK.getInstance().onNewIntent(intent);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onApplicationInit(Context context) {
		try {
			SjyxSDK.applicationInit(context);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void applicationDestroy(Context context) {
	}

	@Override
	public void setLogoutLisenter(UserApiListenerInfo logoutLisenter) {
		if (logoutLisenter != null) {
			Log.i("blend", "sj channel onLogout");
			try {
				SjyxSDK.getInstance().setUserListener(logoutLisenter);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
		} else {
			Log.e("blend", "sj logoutLisenter is null");
		}
	}

	@Override
	public boolean loginResult(int requestCode, String resultCode, JSONObject data) {
		// Always reports that the login result was not handled here.
		return false;
	}

	@Override
	public void switchUser(Activity activity, String gameRoleId) {
		Log.i("blend", "switchUser ");
		// Reuses the listener from the last login. If login has never run, it is null and a
		// successful login is not passed on.
		login(activity, rhLoginListener);
	}
}
