/*
 * Server reply status. checkSuccess treats resultCode 1 as success. Otherwise it toasts resultMsg,
 * or the generic data error when that is empty, and returns false.
 */
package com.xuan.xuanhttplibrary.okhttp.result;

import android.content.Context;
import android.text.TextUtils;

import com.sk.weichat.util.ToastUtil;

public class Result {

    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public static boolean checkSuccess(Context context, Result result) {
        if (result.resultCode == 1) {
            return true;
        }
        if (TextUtils.isEmpty(result.resultMsg)) {
            ToastUtil.showErrorData(context);
        } else {
            ToastUtil.showToast(context, result.resultMsg);
        }
        return false;
    }
}
