/*
 * Holds a first-in, first-out list of pending dialogs for one activity and shows them one at a
 * time. enqueue first passes each request through shouldShow, which reads and rewrites per-user
 * SharedPreferences dates and counters. If the request is accepted, enqueue appends it and calls
 * showNext. showNext removes the head only while busy is false, and dispatch routes it by type to
 * a show method that sets busy and opens the dialog. The listener classes share the busy flag: the
 * notice confirm listener clears it and advances, while the dismiss listeners only clear it, so
 * the next dialog waits for another enqueue or showNext call.
 */
package com.galneza.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galneza.config.AppConfig;
import com.galneza.remote.bean.Notice;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.PrefsHelper;
import com.galneza.wight.ChoiceDialog;
import com.galneza.wight.GiftCodeDialog;
import com.galneza.wight.IdentifyDialog;
import com.galneza.wight.SetPasswordDialog;
import com.galneza.wight.VisitorDialog;
import com.galneza.wight.WebDialog;

import java.util.LinkedList;

/**
 * Description: 弹窗队列
 */
class DialogQueue {


    /**
     * Dialogs waiting to be shown, with the next one at the head; showNext removes from the front,
     * enqueue adds at the back and reset empties it.
     */
    LinkedList<QueuedDialog> pending = new LinkedList<>();

    /**
     * True while a dialog from this queue is on screen; each show method sets it before showing
     * and the listener classes clear it, and showNext does nothing while it is true.
     */
    boolean busy = false;


    /**
     * Dialog type codes stored in QueuedDialog.type; dispatch and shouldShow both switch on them,
     * and any other value is rejected by shouldShow.
     */
    static final int TYPE_TEXT = 1;
    static final int TYPE_NOTICE = 2;
    static final int TYPE_POSITION = 3;
    /**
     * Message code that QueueHandler answers by calling showNext.
     */
    static final int MSG_NEXT = 492001;
    static final int TYPE_PRIVACY = 4;
    static final int TYPE_UPDATE = 5;
    /**
     * Position values carried as Integer data of TYPE_POSITION requests; they reuse the numbers 1
     * to 3 but are a separate set from the dialog types.
     */
    static final int TYPE_ONE = 1;
    static final int TYPE_TWO = 2;
    static final int TYPE_THREE = 3;
    /**
     * Context for every new dialog; each accepted enqueue overwrites it, so dialogs open on the
     * activity that last had a request accepted.
     */
    Activity activity;
    /**
     * Bound to the main looper, so MSG_NEXT and the dismissAll runnable run on the main thread
     * whatever thread posts them.
     */
    Handler handler = new QueueHandler(this, Looper.getMainLooper());
    /**
     * Kept so DismissAllRunnable can close it; the notice and visitor dialogs are not stored, so
     * dismissAll cannot reach them.
     */
    IdentifyDialog ruleDialog;
    GiftCodeDialog positionDialog;

    ChoiceDialog privacyDialog;

    SetPasswordDialog updateDialog;


    /**
     * 出队，并更新显示
     */
    private void scheduleNext(int time) {
        if (pending.size() > 0 && !busy) {
            handler.sendEmptyMessageAtTime(MSG_NEXT, time);
        }
    }

    /**
     * 按照类型分发显示弹窗
     *
     * @param holder 弹窗参数
     */
    void dispatch(QueuedDialog holder) {
        // The item was already removed from pending by showNext, so a type outside 1 to 5 is
        // dropped silently and busy stays false.
        switch (holder.type) {
            case TYPE_TEXT:
                showText(holder.data);
                break;
            case TYPE_NOTICE:
                showNotice(holder.data);
                break;
            case TYPE_POSITION:
                showPositionDialog(holder.data);
                break;
            case TYPE_PRIVACY:
                showPrivacyDialog();
                break;
            case TYPE_UPDATE:
                showUpdateDialog();
                break;
            default:

                break;

        }
    }

    /**
     * Data that is not a Notice shows nothing and leaves busy false without advancing the queue.
     */
    private void showNotice(Object obj) {
        // An empty-URL notice is skipped and the next dialog shows.
        if (obj instanceof Notice) {
            // busy is set before the URL check so that the skip branch can clear it and recurse
            // into showNext.
            busy = true;
            Notice notice = (Notice) obj;
            if (TextUtils.isEmpty(notice.getUrl())) {
                busy = false;
                showNext();
            } else {
                // Confirming clears busy and shows the next dialog; a plain dismiss only clears
                // busy.
                WebDialog noticeDialog = new WebDialog(activity, notice.getUrl(), "公告", new NoticeConfirmListener(this));
                noticeDialog.setOnDismissListener(new NoticeDismissListener(this));
                noticeDialog.setCancelable(false);
                noticeDialog.show();
            }
        }
    }

    //判断上次登录是否为今天，并更新登录时间
    private boolean isLastLoginToday(Activity context, String tag) {
        // The preferences file is the tag plus "_record"; a null tag from the short enqueue
        // overloads gives the file "null_record", which all such calls share.
        SharedPreferences preferences = context.getSharedPreferences(tag + "_record", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        String currentTime = CommonUtils.currentDateTime();
        String lastLoginTime = preferences.getString("last_login_time", "");
        // On the very first call the current time is stored and used as the last login, so the
        // date check below compares now with now and returns true.
        if (TextUtils.isEmpty(lastLoginTime)) { //首次登录
            edit.putString("last_login_time", currentTime);
            edit.apply();
            lastLoginTime = currentTime;
        }
        // Example: stored date yesterday, now today, gives false and stores now; a second call
        // later the same day then returns true.
        boolean sameDate = CommonUtils.isSameDate(lastLoginTime, currentTime);
        //更新登录时间
        if (!sameDate) {
            edit.putString("last_login_time", currentTime);
            edit.apply();
        }
        return sameDate;
    }

    /**
     * 判断设置密码框可以弹出吗，策略如下
     * 1. 今天首次弹出，可以弹出
     * 2. 今天再次弹出，判断之前弹出的次数，只有次数小于2，才可以弹
     */
    private boolean shouldShowSetPsw(Activity activity, String userName, int type, boolean lastLoginToday) {
        // Counts showings per day under "setpsw_show_times" plus type, where type is the position
        // from shouldShow. Trace: the first call of a day sees false and writes 1; the next calls
        // go 1→2 and are allowed, then 2 fails num < 2. The result is two showings per day.
        boolean show = true;
        //读值
        SharedPreferences preferences = activity.getSharedPreferences(userName + "_record", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        int num = preferences.getInt("setpsw_show_times" + type, 0);
        //次数++
        if (lastLoginToday) {
            if (num < 2) {
                num++;
                edit.putInt("setpsw_show_times" + type, num);
                edit.apply();
            } else {
                show = false;
            }
        } else {
            edit.putInt("setpsw_show_times" + type, 1);
            edit.apply();
        }

        return show;
    }


    /**
     * 判断绑定手机弹窗可以弹出吗，策略如下
     * 1. 今天首次弹出，可以弹出
     * 2. 今天再次弹出，判断之前弹出的次数，只有次数小于配置的次数，才可以弹
     */
    private boolean shouldShowBoundPhone(Activity activity, String userName, int requestType, boolean lastLoginToday, int maxTimes) {

        // Same counting as shouldShowSetPsw under "show_bound_phone" plus requestType, capped by
        // maxTimes. With maxTimes 3 a day goes 1, 2, 3 and the fourth call is refused. A maxTimes
        // of 0 is handled by the caller before this is reached.
        boolean show = true;
        //读值
        SharedPreferences preferences = activity.getSharedPreferences(userName + "_record", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        int num = preferences.getInt("show_bound_phone" + requestType, 0);
        //次数++
        if (lastLoginToday) {
            if (num < maxTimes) {
                num++;
                edit.putInt("show_bound_phone" + requestType, num);
                edit.apply();
            } else {
                show = false;
            }
        } else {
            edit.putInt("show_bound_phone" + requestType, 1);
            edit.apply();
        }

        return show;
    }

    /**
     * Reads the per-position limit that onLoginResult stored from the login response: position 2
     * reads the idcard count and position 1 reads the mobile count, each with 3 as the default.
     * Any other position gets 3.
     */
    private int getPopupTimes(Activity context, int position) {
        PrefsHelper prefsHelper = new PrefsHelper(context);
        int times = 3;
        if (position == TYPE_TWO) {
            times = prefsHelper.get("account_file_name", "pupuptime_idcard", 3);
        } else if (position == TYPE_ONE) {
            times = prefsHelper.get("account_file_name", "pupuptime_mobile", 3);
        }
        return times;
    }


    private void showText(Object obj) {
        // Data that is not a String shows nothing and leaves busy false.
        if (obj instanceof String) {
            busy = true;
            String clientMsg = (String) obj;
            VisitorDialog dialog = new VisitorDialog(activity, clientMsg, new AccountDialogListener(this));
            dialog.setOnDismissListener(new VisitorDismissListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    //判断首次登录的时间，存入并返回比较值
    private boolean isFirstLoginWithin(Activity activity, String userName) {
        // Records the first login time once per user and never overwrites it. It then asks
        // CommonUtils.isWithinPeriod whether that first time is within its period; on the first
        // call it checks the current time.
        SharedPreferences preferences = activity.getSharedPreferences(userName + "_record", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        String currentTime = CommonUtils.currentDateTime();
        String firstLoginTime = preferences.getString("first_login_time", "");
        if (TextUtils.isEmpty(firstLoginTime)) { //首次
            edit.putString("first_login_time", currentTime);
            edit.apply();
        } else {
            // currentTime is reused to hold the stored first time, so every later call measures
            // from the first recorded login.
            currentTime = firstLoginTime;
        }
        return CommonUtils.isWithinPeriod(currentTime);
    }

    /**
     * 显示下一条
     */
    final void showNext() {

        // Removes the head before dispatching it, so an item whose show method refuses its data is
        // lost rather than retried.
        if (pending.size() > 0 && !busy) {
            QueuedDialog next = pending.removeFirst();
            dispatch(next);
        }
    }

    /**
     * Reached only from showPositionDialog, so rule is a position value (TYPE_ONE when the gift
     * page is off, otherwise TYPE_TWO or any other Integer).
     */
    private void showRuleDialog(Object object) {
        if (object instanceof Integer) {
            busy = true;
            int rule = (int) object;
            ruleDialog = new IdentifyDialog(activity, rule);
            ruleDialog.setListener(new ConfirmDialogListener(this));
            ruleDialog.setOnDismissListener(new IdentifyDismissListener(this));
            ruleDialog.setCancelable(false);
            ruleDialog.show();
            // The close button is hidden only when login validation is forced and the rule is 2,
            // the same case in which shouldShow lets position 2 through without counting.
            // AppConfig.validateConfig is filled in by SjyxSDK.onLoginResult.
            if (AppConfig.validateConfig.logOn.isForce && rule == 2) {
                ruleDialog.setCloseVisible(false);
            } else {
                ruleDialog.setCloseVisible(true);
            }
        }
    }

    private void showPrivacyDialog() {
        // The privacy dialog takes no data; its dismiss listener clears busy.
        privacyDialog = new ChoiceDialog(activity);
        privacyDialog.setCancelable(false);
        busy = true;
        privacyDialog.setOnDismissListener(new ChoiceDismissListener(this));
        privacyDialog.show();
    }

    private void showPositionDialog(Object object) {
        // Data that is not an Integer shows nothing and leaves busy false.
        if (object instanceof Integer) {
            int position = (int) object;
            Log.v("kk", "position=" + position);
            // Only position 1 with giftPageEnabled shows the location dialog; every other position
            // falls through to the rule dialog.
            if (position == TYPE_ONE && AppConfig.giftPageEnabled == 1) {
                //准备弹出定位弹框
                busy = true;
                positionDialog = new GiftCodeDialog(activity);
                positionDialog.setOnDismissListener(new PositionDismissListener(this));
                positionDialog.setCancelable(false);
                positionDialog.show();
            } else {
                showRuleDialog(object);
            }
        }
    }

    private void showUpdateDialog() {
        // Opens the SetPasswordDialog for TYPE_UPDATE; ReleaseOnDismissListener clears busy when
        // it closes.
        updateDialog = new SetPasswordDialog(activity);
        updateDialog.setCancelable(false);
        busy = true;
        updateDialog.setOnDismissListener(new ReleaseOnDismissListener(this));
        updateDialog.show();
    }

    public void dismissAll() {
        // Dismissal runs later on the handler's thread; pending entries are kept, and the dismiss
        // listeners of the closed dialogs clear busy.
        handler.post(new DismissAllRunnable(this));
    }

    void enqueue(Activity context, int type) {
        // The short overloads pass a null userName and 0 popupTimes, so their preference checks
        // use the shared "null_record" file.
        enqueue(context, null, type, null, 0);
    }

    void enqueue(Activity context, int type, Object data) {
        enqueue(context, null, type, data, 0);
    }

    void enqueue(Activity context, String userName, int type, Object obj) {
        enqueue(context, userName, type, obj, 0);
    }

    public void enqueue(Activity context, String userName, int type, Object obj, int popupTimes) {
        // Every request runs shouldShow, which writes login dates and counters even when it is
        // then rejected.
        boolean flag = shouldShow(context, userName, type, obj);
        Log.v("kk", "flag=" + flag);
        if (flag) {
            activity = context;
            QueuedDialog holder = new QueuedDialog();
            holder.type = type;
            holder.data = obj;
            holder.userName = userName;
            // count is stored with the item, but dispatch and the show methods do not read it.
            holder.count = popupTimes;
            pending.addLast(holder);
        }
        // Runs even when the request was rejected, so a rejected call can still bring up a dialog
        // that was already pending.
        showNext();
    }

    public void reset() {
        // Drops pending dialogs and the activity but does not close dialogs already on screen or
        // change busy.
        activity = null;
        pending.clear();
        handler = null;

    }

    public boolean shouldShow(Activity activity, String userName, int type, Object obj) {

        boolean flag = true;
        int position = 0;
        // Data that is null or not an Integer leaves position at 0, so TYPE_UPDATE requests
        // without Integer data count under "setpsw_show_times0".
        if (obj != null && obj instanceof Integer) {  // 判断Object是否是空,是否是Integer类型数据.
            position = (int) obj;
        }
        //判断上次登录是否为今天,写入操作
        boolean lastLoginToday = isLastLoginToday(activity, userName);
        //用于判断现在的时间-首次的时间大小的值
        boolean withinFirstLoginPeriod = isFirstLoginWithin(activity, userName);

        switch (type) {
            case TYPE_TEXT:         // 游客弹框
                // The visitor dialog shows only when the first login is outside the period and the
                // last login was not today. Because isLastLoginToday has just stored today's date,
                // a second visitor request on the same day is always refused.
                if (withinFirstLoginPeriod || lastLoginToday) {
                    flag = false;
                } else {
                    flag = true;
                }
                break;
            case TYPE_NOTICE:       //公告弹窗
                flag = true;
                break;
            case TYPE_POSITION:     //第三态弹窗
                // Position 2 under forced login validation skips the daily count entirely.
                if (position == TYPE_TWO && AppConfig.validateConfig.logOn.isForce) { //必须绑定手机
                    flag = true;
                } else {
                    int times = getPopupTimes(activity, position);  //获取后台配置弹窗次数
                    if (times == 0) {   //0.不限制
                        flag = true;
                    } else {
                        // Example: a stored mobile limit of 2 for position 1 allows two showings
                        // on each day.
                        flag = shouldShowBoundPhone(activity, userName, position, lastLoginToday, times);
                    }
                }
                break;
            case TYPE_PRIVACY:      //隐私弹窗
                flag = true;
                break;
            case TYPE_UPDATE:       //设置密码弹窗
                flag = shouldShowSetPsw(activity, userName, position, lastLoginToday);
                break;
            default:
                // Unknown types are refused here, so they never reach the pending list.
                flag = false;
                break;
        }

        return flag;
    }

}
