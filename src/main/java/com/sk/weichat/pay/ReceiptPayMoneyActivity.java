/*
 * An activity with no behaviour beyond BaseActivity.
 */
package com.sk.weichat.pay;

import com.sk.weichat.ui.base.BaseActivity;

public class ReceiptPayMoneyActivity extends BaseActivity {
}
