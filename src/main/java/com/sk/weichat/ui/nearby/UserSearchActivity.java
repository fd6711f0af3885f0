/*
 * An activity with no behaviour beyond BaseActivity.
 */
package com.sk.weichat.ui.nearby;

import com.sk.weichat.ui.base.BaseActivity;

public class UserSearchActivity extends BaseActivity {
}
