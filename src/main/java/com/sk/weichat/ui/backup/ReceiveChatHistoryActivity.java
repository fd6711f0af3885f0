/*
 * Recognises scanned codes whose query has action=sendChatHistory and opens this screen with the
 * whole code in the qrCode extra.
 */
package com.sk.weichat.ui.backup;

import android.content.Context;
import android.content.Intent;

import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.tool.WebViewActivity;

public class ReceiveChatHistoryActivity extends BaseActivity {

    /**
     * For example, 'x?action=sendChatHistory' matches, while a code without '?' yields no params
     * and fails.
     */
    public static boolean checkQrCode(String qrCode) {
        return "sendChatHistory".equals(WebViewActivity.getParams(qrCode).get("action"));
    }

    public static void start(Context context, String qrCode) {
        context.startActivity(new Intent(context, ReceiveChatHistoryActivity.class).putExtra("qrCode", qrCode));
    }
}
