/*
 * Runnable that, when run, sends its held HTTP call asynchronously and passes the reply to a
 * notice callback bound to the notice URL.
 */
package com.dordavex.rh;

import okhttp3.Call;

class NoticeRequest implements Runnable {
   final Call call;
   final RhApiClient owner;

   NoticeRequest(RhApiClient client, Call call) {
      this.owner = client;
      this.call = call;
   }

   @Override
   public void run() {
      String url = ApiHostManager.getInstance().getUrl("/Api/Fusion/notice", false);
      this.call.enqueue(new NoticeResponseCallback(this, url));
   }
}
