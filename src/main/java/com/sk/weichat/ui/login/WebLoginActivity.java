/*
 * Recognises scanned codes whose query carries action=webLogin, such as 'x?action=webLogin', and
 * starts this screen with the full code in the qrCode extra. The match is case-sensitive.
 */
package com.sk.weichat.ui.login;

import android.content.Context;
import android.content.Intent;

import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.tool.WebViewActivity;

public class WebLoginActivity extends BaseActivity {

    public static boolean checkQrCode(String qrCode) {
        return "webLogin".equals(WebViewActivity.getParams(qrCode).get("action"));
    }

    public static void start(Context context, String qrCode) {
        context.startActivity(new Intent(context, WebLoginActivity.class).putExtra("qrCode", qrCode));
    }
}
