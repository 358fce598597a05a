/*
 * Turns the login response into one notifyLogin call: code 3 with the UserMessage when the wrapper
 * succeeded with data and code 0, otherwise code 4.
 */
package com.dordavex.rh;

import com.dordavex.rh.bean.ResponseWrapper;
import com.dordavex.rh.bean.UserMessage;

class LoginCallback extends ResponseCallback<UserMessage> {
    final LoginRequestTask task;

    LoginCallback(LoginRequestTask task, String api) {
        super(api);
        this.task = task;
    }

    @Override
    public void onResult(ResponseWrapper<UserMessage> msg) {
        if (msg.isSuccess() && msg.getData() != null) {
            UserMessage userMessage = msg.getData();

            // A nonzero code fails the login even though isSuccess was true; the UserMessage is
            // marked failed and carries the server message.
            if (msg.getCode() != 0) {
                if (userMessage == null) {
                    userMessage = new UserMessage();
                }
                userMessage.setResult(false);
                userMessage.setMsg(msg.getMessage());
                task.owner.notifyLogin(task.context, 4, msg.getMessage(), userMessage);
            } else {
                // On success the message comes from the RHUserInfo the login started with, not
                // from the server.
                userMessage.setMsg(task.userInfo.getMessage());
                task.owner.notifyLogin(task.context, 3, msg.getMessage(), userMessage);
            }
        } else {
            task.owner.notifyLogin(task.context, 4, msg.getMessage(), null);
        }

    }
}
