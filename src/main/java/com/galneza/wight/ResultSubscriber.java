/*
 * Adapts a String ResultCallback so a ChoiceDialog reports the outcome: errors show the
 * exception's message, each result shows its server message, and completion is only logged.
 */
package com.galneza.wight;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

/**
 * Sends the server message or error text on to ChoiceDialog.showMessage.
 */
class ResultSubscriber extends ResultCallback<String> {

    final ChoiceDialog owner;

    ResultSubscriber(ChoiceDialog owner, String appKey, String encryptToken) {
        super(appKey, encryptToken);
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        Logger.debug("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        owner.showMessage(e.getMessage());
    }

    @Override
    public void onNext(ApiResult<String> t) {
        // A null result is dropped without any message.
        if (t != null) {
            owner.showMessage(t.getMessage());
        }
    }
}
