package com.galneza.remote;

import com.galneza.remote.api.ApiRequestFactory;
import com.galneza.remote.api.sign.ParamSigner;
import com.galneza.remote.crypto.ClientInfo;
import com.galneza.remote.crypto.Encryptor;
import com.galneza.remote.crypto.EncryptorFactory;
import com.galneza.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the clients: turns a plain parameter map into the signed, encrypted form envelope.
 */
public class BaseRemoteClient {

    /**
     * _datas = type-4 cipher of ParamSigner.sign(params, appKey), keyed by seed + appKey + client key
     * with origin seed + client key + appKey. The seed is uid when given (sent as _uid), otherwise the
     * time in seconds (sent as _timeStamp); type goes out as _type.
     */
    protected Map<String, String> buildRequestParams(String uid, int type, String appId, String appKey,
                                                     HashMap<String, Object> params) {
        // The timestamp is in whole seconds, not milliseconds: for example, 12345678 ms becomes
        // "12345".
        String seed = uid != null ? uid : String.valueOf(System.currentTimeMillis() / 1000);
        String clientKey = ClientInfo.getInstance().getAppKey();
        String datas = "";
        try {
            Encryptor cipher = EncryptorFactory.getInstance().create(4);
            // The origin and the key mix the same three parts in different orders, so they cannot
            // be swapped.
            cipher.setDataOrigin(seed + clientKey + appKey);
            datas = cipher.encrypt(ParamSigner.sign(params, appKey), seed + appKey + clientKey);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            // The server rejects an empty _datas with its own message.
            Logger.exception(e);
        }

        ApiRequestFactory factory = ApiRequestFactory.getInstance();
        // uid chooses between the _timeStamp and _uid forms. type 1 picks the type-1 builder, and
        // any other value picks type 0.
        if (uid == null) {
            return type == 1 ? factory.buildTimestampType1Params(seed, datas, appId)
                    : factory.buildTimestampType0Params(seed, datas, appId);
        }
        return type == 1 ? factory.buildUidType1Params(seed, datas, appId)
                : factory.buildUidType0Params(seed, datas, appId);
    }
}
