/*
 * Turns the order response into one notifyPay call on the owner: code 5 with the PayMessage when
 * it has a non-empty orderId, otherwise code 6. The task's SjyxPaymentInfo goes with every call.
 */
package com.dordavex.rh;

import android.text.TextUtils;

import com.dordavex.rh.bean.JsonParsable;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.bean.ResponseWrapper;

class OrderCallback extends ResponseCallback<PayMessage> {
    final OrderTask task;

    OrderCallback(OrderTask task, String api) {
        super(api);
        this.task = task;
    }

    @Override
    public void onResult(ResponseWrapper<PayMessage> msg) {
        if (!msg.isSuccess()) {
            task.owner.notifyPay(task.context, 6, msg.getMessage(), task.paymentInfo, null);
            return;
        }
        JsonParsable data = msg.getData();
        if (data != null && data instanceof PayMessage) {
            PayMessage message = (PayMessage) data;
            if (TextUtils.isEmpty(message.getOrderId())) {
                message.setResult(false);
                task.owner.notifyPay(task.context, 6, "orderId is null", task.paymentInfo, null);
            } else {
                // An orderId of "0" keeps the bill number the game supplied; any other id
                // overwrites it, e.g. orderId "A12" sets billNo to "A12" before notifying.
                if (!"0".equals(message.getOrderId())) {
                    task.paymentInfo.setBillNo(message.getOrderId());
                }
                task.owner.notifyPay(task.context, 5, "", task.paymentInfo, message);
            }
        } else {
            // Missing or wrong-typed data becomes a failed PayMessage that carries the server
            // message.
            PayMessage message = new PayMessage();
            message.setMessage(msg.getMessage());
            message.setResult(false);
            task.owner.notifyPay(task.context, 6, "", task.paymentInfo, message);
        }
    }

}
