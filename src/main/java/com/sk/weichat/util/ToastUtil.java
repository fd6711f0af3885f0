/*
 * Shows short toasts from text or a string resource. showNetError and showErrorData show the app's
 * fixed net_exception and data_exception strings.
 */
package com.sk.weichat.util;

import android.content.Context;
import android.widget.Toast;

import com.sk.weichat.R;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showNetError(Context context) {
        showToast(context, R.string.net_exception);
    }

    public static void showErrorData(Context context) {
        showToast(context, R.string.data_exception);
    }
}
