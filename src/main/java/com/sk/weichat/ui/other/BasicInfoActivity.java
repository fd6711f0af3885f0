/*
 * start opens this screen for a user id and an integer type, sent as the userId and type extras.
 */
package com.sk.weichat.ui.other;

import android.content.Context;
import android.content.Intent;

import com.sk.weichat.ui.base.BaseActivity;

public class BasicInfoActivity extends BaseActivity {

    public static void start(Context context, String userId, int type) {
        context.startActivity(new Intent(context, BasicInfoActivity.class).putExtra("userId", userId).putExtra("type", type));
    }
}
