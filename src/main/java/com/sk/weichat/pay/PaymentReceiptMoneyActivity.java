/*
 * checkQrCode accepts a code only if it is one or more digits.
 */
package com.sk.weichat.pay;

import com.sk.weichat.ui.base.BaseActivity;

public class PaymentReceiptMoneyActivity extends BaseActivity {

    public static boolean checkQrCode(String qrCode) {
        return qrCode.matches("\\d+");
    }
}
