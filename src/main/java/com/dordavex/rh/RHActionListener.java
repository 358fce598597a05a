/*
 * Contract for the four server calls (login, pay, authenticate and init) plus the action codes.
 * Each call except init declares the encoding and crypto checked exceptions, which implementers
 * such as AccountController's pay pass on and callers must handle.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.entity.RHUserInfo;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

interface RHActionListener {
    /**
     * The codes are not in declaration order (LOGOUT is 4, PAY is 3), so compare them by name,
     * never by position.
     */
    public static final int ACTION_INIT = 1;
    public static final int ACTION_LOGIN = 2;
    public static final int ACTION_LOGOUT = 4;
    public static final int ACTION_PAY = 3;

    public static final int ACTION_EXIT = 5;
    public static final int ACTION_SWITCH = 6;

    /**
     * channel chooses the login channel; rhUserInfo and info carry the account data for the
     * request.
     */
    void login(Context context, int channel, RHUserInfo rhUserInfo, LoginInfo info) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    void pay(Context context, int channel, SjyxPaymentInfo payInfo) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    void authenticate(Context context, int type, String account, String password, String code, String extra) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    void init(Context context, int channel, String agent, String appKey);
}
