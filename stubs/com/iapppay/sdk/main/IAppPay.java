// Stand-in for the payment SDK: takes the order and answers unpaid; only a test's own setAnswer call
// may set another answer.
package com.iapppay.sdk.main;

import android.app.Activity;

import com.iapppay.interfaces.callback.IPayResultCallback;

public class IAppPay {

    public static final int PAY_FAILED = 2;

    /** The order parameters of the last startPay. */
    public static String lastParams;

    private static int resultCode = PAY_FAILED;
    private static String signValue;
    private static String resultInfo = "unpaid";

    public static void init(Activity activity, int screenType, String appId) {
    }

    public static void startPay(Activity activity, String params, IPayResultCallback callback) {
        lastParams = params;
        callback.onPayResult(resultCode, signValue, resultInfo);
    }

    /** For tests only: the answer the following payments get. */
    public static void setAnswer(int code, String sign, String info) {
        resultCode = code;
        signValue = sign;
        resultInfo = info;
    }
}
