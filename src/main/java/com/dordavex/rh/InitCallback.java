/*
 * Turns the init response into exactly one notification on the owning client: notifyInitSuccess
 * with code 1 and the InitMessage when the data parsed as one, notifyInitSuccess with code 2 when
 * the response was unsuccessful, and notifyInit with ResultCode.TYPE_MESSAGE when a successful
 * response carried no InitMessage.
 */
package com.dordavex.rh;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.JsonParsable;
import com.dordavex.rh.bean.ResponseWrapper;
import com.dordavex.rh.utils.ExceptionReporter;

class InitCallback extends ResponseCallback<InitMessage> {
    final InitTask init;

    InitCallback(InitTask init, String api) {
        super(api);
        this.init = init;
    }

    @Override
    public void onResult(ResponseWrapper<InitMessage> msg) {
        if (!msg.isSuccess()) {
            init.owner.notifyInitSuccess(init.context, 2, msg.getMessage(), null);
            ExceptionReporter.log("init失败");
            return;
        }
        JsonParsable data = msg.getData();
        if (data != null) {
            // A successful response whose data is some other JsonParsable type is handled the same
            // way as missing data.
            if (data instanceof InitMessage) {
                init.owner.notifyInitSuccess(init.context, 1, "", (InitMessage) data);
                ExceptionReporter.log("init成功");
            } else {
                init.owner.notifyInit(init.context, ResultCode.TYPE_MESSAGE, msg.getMessage());
                ExceptionReporter.log("init失败2");
            }
        } else {
            ExceptionReporter.log("object==null");
            init.owner.notifyInit(init.context, ResultCode.TYPE_MESSAGE, msg.getMessage());
        }
    }

}
