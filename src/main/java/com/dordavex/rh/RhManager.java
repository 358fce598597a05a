/*
 * Process-wide singleton in front of a game SDK: it stores app ids, keys and listeners, hands
 * account init, login and pay to an AccountController, and forwards lifecycle and user calls to
 * whichever IAdapter is current. initByBlend must run first; it fills params, may show
 * PermissionActivity, and then starts initApp. The constructor wires an InitResultDispatcher as
 * the controller's callback. selectChannel picks the adapter from a message's ifOpenSelf flag, and
 * dispatchInit passes the server data to that adapter. UI work is moved to the main thread through
 * runOnMainThread or mainHandler.
 */
package com.dordavex.rh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.Notice;
import com.dordavex.rh.bean.UserMessage;
import com.dordavex.rh.channel.newrh.IAdapterImpl;
import com.dordavex.rh.component.PermissionActivity;
import com.dordavex.rh.config.Constants;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.utils.ExceptionReporter;
import com.dordavex.rh.utils.RHUtils;
import com.dordavex.rh.utils.cidlogin.CidLoginHelper;
import com.galneza.user.CidLoginUser;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.config.AppConfig;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class RhManager {
   /**
    * Channel tag read by RHUtils.getAgent in initByBlend and passed to channelCore.init; it stays
    * empty until then.
    */
   private String agent = "";
   /**
    * Target of the lifecycle, login, pay and exit calls below. It starts as newRhAdapter and is
    * replaced by selectChannel. Most forwarding methods call it without a null check.
    */
   IAdapter currentAdapter;
   public static final int REQUEST_CODE = 990;
   /**
    * Loaded by loadAppId with 0 as the fallback; initByBlend shows a toast when it is still 0 but
    * carries on.
    */
   private int rhAppId;
   /**
    * Time in ms of the last accepted login call; 0 means none yet, and login drops calls closer
    * than 2000 ms to it.
    */
   private long lastLoginTime = 0L;
   InitListener initListener;
   /**
    * Local copy of the role data: updateGameRole fills it, and pay reads its SJ uid onto orders
    * sent through channelCore.
    */
   GameRoleInfo gameRole = new GameRoleInfo();
   /**
    * The three adapters are built up front, and selectChannel switches currentAdapter among them.
    */
   IAdapter newRhAdapter = new IAdapterImpl();
   com.dordavex.rh.channel.sj.IAdapterImpl sjAdapter = new com.dordavex.rh.channel.sj.IAdapterImpl();
   IAdapter jwAdapter = new com.dordavex.rh.channel.jw.IAdapterImpl();
   /**
    * Shared key/value map. initByBlend stores rhappid, appid and appkey as strings, dispatchInit
    * adds pay_callback_url and pay_percent, and the whole map goes to the adapter's init.
    */
   HashMap<String, Object> params = new HashMap<>();
   AccountController channelCore = null;
   InitMessage initResult;
   /**
    * Listener of the latest login or pay call; each call overwrites it.
    */
   ApiListenerInfo apiListener;
   /**
    * volatile so that the double-checked lock in getInstance never hands out a reference before
    * construction is complete.
    */
   static volatile RhManager instance = null;
   UserApiListenerInfo userListener;
   private Handler mainHandler;
   /**
    * InitResultDispatcher bound to this manager; it is registered with channelCore and also shows
    * the error messages from the catch blocks below.
    */
   private ResultCallback sdkCallback;

   /**
    * The handler and the dispatcher are built before channelCore so that setCallback gets a ready
    * object; the null check always passes here because the field starts null.
    */
   private RhManager() {
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.sdkCallback = new InitResultDispatcher(this);
      if (this.channelCore == null) {
         this.channelCore = new AccountController();
      }

      this.currentAdapter = this.newRhAdapter;
      this.channelCore.setCallback(this.sdkCallback);
   }

   /**
    * Double-checked locking: the outer check skips the lock once the instance exists, and the
    * inner check stops two threads that both saw null from creating two instances.
    */
   public static RhManager getInstance() {
      if (instance == null) {
         synchronized(RhManager.class) {
            if (null == instance) {
               instance = new RhManager();
            }
         }
      }

      return instance;
   }

   /**
    * Ignores a null notice or one with a null or empty url. Otherwise it posts NoticeShowTask to
    * the main thread even when already there, so the notice runs after the current message.
    */
   private void showNotice(Context context, Notice notice, boolean autoInit) {
      if (notice != null && !TextUtils.isEmpty(notice.url)) {
         this.mainHandler.post(new NoticeShowTask(this, context, notice, autoInit));
      }

   }

   /**
    * Acts only while the current adapter is the newrh IAdapterImpl. It builds a CidLoginUser from
    * params appid, rhAppId, the user fields and the Data object of the login JSON, then logs in
    * through CidLoginHelper. A null JSON does nothing.
    */
   private void bindCidLogin(Context context, UserMessage message) {
      if (this.currentAdapter instanceof IAdapterImpl) {
         CidLoginUser user = new CidLoginUser();
         // String.valueOf turns a missing appid into the text "null" instead of throwing.
         user.appId = String.valueOf(this.params.get("appid"));
         JSONObject json = message.getJsonObject();
         if (json != null) {
            try {
               // getJSONObject throws when Data is absent or not an object; the catch below then
               // skips the helper login.
               JSONObject data = json.getJSONObject("Data");
               // cid and SjToken are copied only when present, so absent keys leave those user
               // fields untouched.
               if (data.has("cid")) {
                  user.cid = data.optString("cid");
               }

               if (data.has("SjToken")) {
                  user.cidToken = data.optString("SjToken");
               }

               user.rhAppId = String.valueOf(this.rhAppId);
               user.uid = message.getUid();
               user.userName = message.getUsername();
               user.psw = message.getPassword();
               (new CidLoginHelper(user.appId, user.rhAppId)).login(user);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

      }
   }

   /**
    * Hands the login to channelCore with the loaded rhAppId. Any exception is shown as a dialog
    * through sdkCallback instead of propagating to the caller.
    */
   private void finishLogin(Context context, LoginInfo loginInfo, RHUserInfo userInfo) {
      ExceptionReporter.logInfo("pay sj=" + this.rhAppId);

      try {
         this.channelCore.login(context, this.rhAppId, userInfo, loginInfo);
      } catch (Exception e) {
         e.printStackTrace();
         this.sdkCallback.showMessage(context, ResultCode.TYPE_DIALOG, e.toString());
      }

   }

   /**
    * apply saves in the background without blocking. With a null context only the debug log runs.
    */
   private void saveValue(Context context, String value) {
      if (context != null) {
         SharedPreferences.Editor editor = context.getSharedPreferences("", Context.MODE_PRIVATE).edit();
         editor.putString("", value);
         editor.apply();
      }

      ExceptionReporter.logDebug("" + value);
   }

   /**
    * Static bridges that let other classes in this package reach the private methods below; each
    * only forwards its arguments.
    */
   static void accessInitApp(RhManager manager, Context context) {
      manager.initApp(context);
   }

   static void accessShowNotice(RhManager manager, Context context, Notice notice, boolean autoInit) {
      manager.showNotice(context, notice, autoInit);
   }

   static void accessBindCidLogin(RhManager manager, Context context, UserMessage message) {
      manager.bindCidLogin(context, message);
   }

   static void accessFinishLogin(RhManager manager, Context context, LoginInfo loginInfo, RHUserInfo userInfo) {
      manager.finishLogin(context, loginInfo, userInfo);
   }

   static void accessSaveValue(RhManager manager, Context context, String value) {
      manager.saveValue(context, value);
   }

   /**
    * Does nothing without an initListener. Otherwise it copies switch parameters into AppConfig
    * when the Constants.platform check passes, records the pay callback URL and percent in params,
    * and calls the current adapter's init. The context is cast to Activity, so a different Context
    * type throws ClassCastException.
    */
   final void dispatchInit(Context context, InitMessage message) {
      ExceptionReporter.logDebug("mInitListener=" + this.initListener);
      if (this.initListener != null) {
         JSONObject json = message.getJsonObject();
         ExceptionReporter.logDebug("jsonObject=" + json.toString());
         // Both data and switchParams are checked, so a message without them skips the AppConfig
         // copy.
         if (message.data != null && message.data.switchParams != null) {
            try {
               if (Constants.platform == "") {
                  AppConfig.chnGid = message.data.switchParams.chnGid;
                  AppConfig.chnId = message.data.switchParams.chnId;
                  AppConfig.isMixed = message.data.switchParams.isMixed;
                  AppConfig.orderType = message.data.switchParams.orderType;
               }
            } catch (NoClassDefFoundError e) {
               // AppConfig may be missing from the build
            }
         }

         if (message.data != null) {
            ExceptionReporter.logWarn("pay_callback_url is " + message.data.payCallbackUrl);
            // The values may be null; HashMap stores null values without complaint.
            this.params.put("pay_callback_url", message.data.payCallbackUrl);
            ExceptionReporter.logWarn("pay_percent is " + message.data.payPercent);
            this.params.put("pay_percent", message.data.payPercent);
         }

         this.currentAdapter.init((Activity) context, message.getIfOpenSelf(), json, this.params, this.initListener);
      }
   }

   /**
    * Starts account init with rhAppId, agent and the appkey text from params. Exceptions become a
    * TYPE_MESSAGE notice instead of a crash.
    */
   private void initApp(Context context) {
      try {
         this.channelCore.init(context, this.rhAppId, this.agent, String.valueOf(this.params.get("appkey")));
      } catch (Exception e) {
         e.printStackTrace();
         this.sdkCallback.showMessage(context, ResultCode.TYPE_MESSAGE, e.toString());
      }

   }

   /**
    * Lets the adapter replace the init map; a null from getInitMap keeps the given map. When the
    * result is non-null, getInitMap runs twice, so any side effect in it also happens twice.
    */
   HashMap<String, Object> applyInitMap(HashMap<String, Object> map) {
      return this.currentAdapter.getInitMap(map) != null ? this.currentAdapter.getInitMap(map) : map;
   }

   /**
    * With no adapter it reports to ExceptionReporter instead of forwarding.
    */
   public void onCreate(Activity activity) {
      if (this.currentAdapter != null) {
         this.currentAdapter.onCreate(activity);
      } else {
         ExceptionReporter.report(this.currentAdapter + " has not Iactivity");
      }

   }

   public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      ExceptionReporter.logInfo("onActivityResult");
      this.currentAdapter.onActivityResult(activity, requestCode, resultCode, data);
   }

   /**
    * With a null listener nothing is forwarded.
    */
   public void exit(Activity activity, ExitListener listener) {
      ExceptionReporter.logInfo("exit");
      if (null != listener) {
         this.currentAdapter.exit(activity, listener);
      }

   }

   /**
    * Stores the listener, then branches on the controller's ifOpenSelf. "1" hands the order to the
    * adapter on the main thread through AdapterPayTask; any other value, null included, pays
    * through channelCore with rhAppId. Exceptions are shown as TYPE_NOTICE.
    */
   public void pay(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
      ExceptionReporter.logInfo("pay");
      this.apiListener = listener;

      try {
         if ("1".equals(this.channelCore.getIfOpenSelf())) {
            this.runOnMainThread(new AdapterPayTask(this, activity, info));
         } else {
            // Replaces any uid the caller set with the uid from the stored role.
            info.setUid(this.gameRole.getSJ_uid());
            this.channelCore.pay(activity, this.rhAppId, info);
         }
      } catch (Exception e) {
         e.printStackTrace();
         this.sdkCallback.showMessage(activity, ResultCode.TYPE_NOTICE, e.toString());
      }

   }

   /**
    * Debounce: for example, after a call accepted at t=10000 ms, a call at 11500 is dropped and
    * one at 12000 runs. An accepted call with a null listener still resets the timer but does
    * nothing else.
    */
   public void login(Activity activity, LoginInfo info, ApiListenerInfo listener) {
      if (this.lastLoginTime == 0L || System.currentTimeMillis() - this.lastLoginTime >= 2000L) {
         this.lastLoginTime = System.currentTimeMillis();
         ExceptionReporter.logInfo("login");
         this.apiListener = listener;
         if (this.apiListener != null) {
            this.runOnMainThread(new LoginTask(this, activity, listener, info));
         }
      }

   }

   public void switchUser(Activity activity, String value) {
      this.currentAdapter.switchUser(activity, value);
      ExceptionReporter.logDebug("" + value);
   }

   /**
    * Reads the manifest meta-data key rhappid through RHUtils, with 0 passed as the fallback.
    */
   public void loadAppId(Context context) {
      this.rhAppId = RHUtils.getMetaData(context, "rhappid", 0);
   }

   /**
    * Entry point for init. It stores the listener, loads rhAppId and agent, and writes rhappid,
    * appid and appkey into params as strings. It then either launches PermissionActivity with an
    * AppInitListener or calls initApp at once. A zero rhAppId only produces a toast and a log
    * line; init still goes on.
    */
   public void initByBlend(Context context, int appId, String appKey, String extra, Boolean flag, InitListener listener) {
      ExceptionReporter.logInfo("--initByBlend:" + appId + "|***|" + extra);
      this.initListener = listener;
      this.loadAppId(context);
      // Only printed; dispatchInit and updateGameRole later cast the context to Activity.
      if (!(context instanceof Activity)) {
         System.out.println("context must be Activity");
      }

      if (this.rhAppId == 0) {
         Toast.makeText(context, "异常:初始化获取rhappid为0", Toast.LENGTH_SHORT).show();
         ExceptionReporter.logDebug("");
      }

      this.agent = RHUtils.getAgent(context);
      if (this.params == null) {
         this.params = new HashMap<>();
      }

      this.params.put("rhappid", "" + this.rhAppId);
      this.params.put("appid", "" + appId);
      this.params.put("appkey", "" + appKey);
      ExceptionReporter.logDebug("rhappid= " + this.rhAppId);
      ExceptionReporter.logDebug("appid= " + appId);
      // The key itself is never logged, only a mask.
      ExceptionReporter.logDebug("appkey= ***");
      // Runtime permissions start at API 23 (M), so older devices go straight to initApp.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         try {
            PermissionActivity.launch(context, new AppInitListener(this, context));
         } catch (Exception e) {
            e.printStackTrace();
            ExceptionReporter.logDebug("PermissionActivity mainfest.xml is no found");
            // If launching the permission screen throws, init proceeds without it.
            this.initApp(context);
         }
      } else {
         this.initApp(context);
      }

   }

   /**
    * ifOpenSelf "1" picks jwAdapter or sjAdapter according to the Constants.platform check; any
    * other value, null included, picks newRhAdapter. CallbackInitTask then runs on the main thread
    * with the new adapter already in place.
    */
   void selectChannel(Context context, InitMessage message) {
      if ("1".equals(message.getIfOpenSelf())) {
         if (Constants.platform == "") {
            this.currentAdapter = this.jwAdapter;
         } else {
            this.currentAdapter = this.sjAdapter;
         }
      } else {
         this.currentAdapter = this.newRhAdapter;
      }

      this.runOnMainThread(new CallbackInitTask(this, context));
   }

   /**
    * Copies each role field into gameRole, then passes the caller's object, not the copy, to the
    * adapter. A null info does nothing.
    */
   public void updateGameRole(Context context, GameRoleInfo info) {
      if (info != null) {
         this.gameRole.setAgent(info.getAgent());
         this.gameRole.setBalance(info.getBalance());
         this.gameRole.setPartyName(info.getPartyName());
         this.gameRole.setRoleId(info.getRoleId());
         this.gameRole.setRoleLevel(info.getRoleLevel());
         this.gameRole.setRoleName(info.getRoleName());
         this.gameRole.setScene_Id(info.getScene_Id());
         this.gameRole.setVip(info.getVip());
         this.gameRole.setZoneId(info.getZoneId());
         this.gameRole.setZoneName(info.getZoneName());
         this.gameRole.setAgent(info.getAgent());
         this.currentAdapter.setGameRoleInfo((Activity)context, info);
      }

   }

   public void onNewIntent(Intent intent) {
      this.currentAdapter.onNewIntent(intent);
   }

   /**
    * The listener is stored either way; it reaches the adapter at once only when both the adapter
    * and the listener are non-null.
    */
   public void setUserListener(UserApiListenerInfo listener) {
      ExceptionReporter.logInfo("init UserListener");
      this.userListener = listener;
      if (this.currentAdapter != null && null != this.userListener) {
         this.currentAdapter.setLogoutLisenter(this.userListener);
      }

   }

   /**
    * Runs inline on the main looper, so the task finishes before this returns; from other threads
    * it posts the task and returns at once.
    */
   void runOnMainThread(Runnable runnable) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
         runnable.run();
      } else {
         this.mainHandler.post(runnable);
      }

   }

   /**
    * Same as notifyLoginResultWithMsg with an empty message.
    */
   void notifyLoginResult(String code, ApiListenerInfo listener) {
      this.notifyLoginResultWithMsg(code, "", listener);
   }

   /**
    * The adapter hears the result first, with 0 and no data; the listener then gets the code
    * through LoginFailTask on the main thread.
    */
   void notifyLoginResultWithMsg(String code, String msg, ApiListenerInfo listener) {
      ExceptionReporter.logInfo(code + ":" + msg);
      this.currentAdapter.loginResult(0, code, null);
      this.runOnMainThread(new LoginFailTask(this, code, listener));
   }

   /**
    * These three deprecated methods return fixed values and ignore their arguments.
    */
   @Deprecated
   public int getSdkType(Activity activity) {
      return 1;
   }

   @Deprecated
   public String getSdkVersion() {
      return "";
   }

   @Deprecated
   public String getChannelName(Activity activity) {
      return "";
   }

   /**
    * Same replace-or-keep rule as applyInitMap, and it also calls getLoginMap twice when the
    * result is non-null.
    */
   HashMap<String, Object> applyLoginMap(HashMap<String, Object> map) {
      return this.currentAdapter.getLoginMap(map) != null ? this.currentAdapter.getLoginMap(map) : map;
   }

   public void onStop(Activity activity) {
      this.currentAdapter.onStop(activity);
   }

   public void applicationDestroy(Context context) {
      ExceptionReporter.logInfo("applicationDestroy");
      this.currentAdapter.applicationDestroy(context);
   }

   /**
    * Calls getPayMap once and keeps the given map when it returns null.
    */
   HashMap<String, Object> applyPayMap(HashMap<String, Object> map) {
      HashMap<String, Object> payMap = this.currentAdapter.getPayMap(map);
      return null != payMap ? payMap : map;
   }

   public void onDestroy(Activity activity) {
      this.currentAdapter.onDestroy(activity);
   }

   public void applicationInit(Context context) {
      ExceptionReporter.logInfo("applicationInit");
      this.currentAdapter.onApplicationInit(context);
   }

   public void onResume(Activity activity) {
      this.currentAdapter.onResume(activity);
   }

   public void onPause(Activity activity) {
      this.currentAdapter.onPause(activity);
   }

   public void onRestart(Activity activity) {
      this.currentAdapter.onRestart(activity);
   }

   public void onStart(Activity activity) {
      this.currentAdapter.onStart(activity);
   }

   /**
    * If the adapter shows its own welcome (startWelcomanie returns true), nothing else happens.
    * Otherwise, or when there is no adapter, a full-screen drawable named sj_comeon is laid over
    * the decor view. RemoveViewOnAnimationEnd is set as the listener for the end of the animation.
    */
   public void showWelcome(Activity activity) {
      ExceptionReporter.logInfo("startWelcomanie");
      boolean showDefault;
      if (this.currentAdapter != null) {
         showDefault = !this.currentAdapter.startWelcomanie(activity);
      } else {
         showDefault = true;
      }

      if (showDefault) {
         // getIdentifier returns 0 when there is no such drawable, and then nothing is shown.
         int identifier = activity.getResources().getIdentifier("sj_comeon", "drawable", activity.getPackageName());
         if (identifier != 0) {
            ImageView view = new ImageView(activity.getApplicationContext());
            final ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setBackgroundResource(identifier);
            decorView.addView(view);
            // Alpha stays at 1.0 from start to end, so the animation only serves as a 2000 ms
            // timer for its listener.
            AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
            animation.setDuration(2000L);
            animation.setAnimationListener(new RemoveViewOnAnimationEnd(this, decorView, view));
            view.startAnimation(animation);
         }
      }

   }
}
