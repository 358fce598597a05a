/*
 * Callback for the notice HTTP reply: it keeps the request that issued it, hands the URL up to
 * ResponseCallback, and reads the Notice out of the wrapped response.
 */
package com.dordavex.rh;

import com.dordavex.rh.bean.Notice;
import com.dordavex.rh.bean.ResponseWrapper;

class NoticeResponseCallback extends ResponseCallback<Notice> {
   final NoticeRequest parent;

   NoticeResponseCallback(NoticeRequest request, String url) {
      super(url);
      this.parent = request;
   }

   @Override
   public void onResult(ResponseWrapper<Notice> response) {
      if (response != null) {
         Notice notice = response.getData();
         if (notice == null || notice.isResult()) {
         }
      }

   }
}
