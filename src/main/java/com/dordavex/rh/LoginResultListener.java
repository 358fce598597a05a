package com.dordavex.rh;

import com.dordavex.rh.entity.RHUserInfo;
import com.galneza.common.ApiListenerInfo;

class LoginResultListener extends ApiListenerInfo {
   final LoginTask task;

   LoginResultListener(LoginTask task) {
      this.task = task;
   }

   @Override
   public void onSuccess(Object result) {
      // Only a successful user info with non-empty sdk params finishes the login. A failed result,
      // empty params or any other reply reports 1021-1.
      if (result != null && result instanceof RHUserInfo) {
         RHUserInfo userInfo = (RHUserInfo) result;
         if (!userInfo.isResult()) {
            this.task.sdk.notifyLoginResultWithMsg("", "1021-1", this.task.listener);
         } else if (this.task.sdk.params != null && this.task.sdk.params.size() != 0) {
            RhManager.accessFinishLogin(this.task.sdk, this.task.activity, this.task.loginInfo, userInfo);
         } else {
            this.task.sdk.notifyLoginResultWithMsg("", "1021-1", this.task.listener);
         }
      } else {
         this.task.sdk.notifyLoginResultWithMsg("", "1021-1", this.task.listener);
      }

   }
}
