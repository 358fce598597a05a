package com.dordavex.rh;

import com.dordavex.rh.entity.RHUserInfo;
import com.galneza.common.ApiListenerInfo;

class BlendManager$5$1 extends ApiListenerInfo {
   final LoginTask outer;

   BlendManager$5$1(LoginTask task) {
      this.outer = task;
   }

   @Override
   public void onSuccess(Object result) {
      if (result != null && result instanceof RHUserInfo) {
         RHUserInfo userInfo = (RHUserInfo) result;
         if (!userInfo.isResult()) {
            this.outer.sdk.notifyLoginResultWithMsg("", "1021-1", this.outer.listener);
         } else if (this.outer.sdk.params != null && this.outer.sdk.params.size() != 0) {
            RhManager.accessFinishLogin(this.outer.sdk, this.outer.activity, this.outer.loginInfo, userInfo);
         } else {
            this.outer.sdk.notifyLoginResultWithMsg("", "1021-1", this.outer.listener);
         }
      } else {
         this.outer.sdk.notifyLoginResultWithMsg("", "1021-1", this.outer.listener);
      }

   }
}
