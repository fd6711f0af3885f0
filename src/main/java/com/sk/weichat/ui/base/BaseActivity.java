/*
 * Shared activity base: it keeps itself in mContext from onCreate on and maps getSupportActionBar
 * onto the platform action bar, which can be null.
 */
package com.sk.weichat.ui.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class BaseActivity extends Activity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
