/*
 * An activity with no behaviour beyond BaseActivity.
 */
package com.sk.weichat.ui.contacts;

import com.sk.weichat.ui.base.BaseActivity;

public class ContactsActivity extends BaseActivity {
}
