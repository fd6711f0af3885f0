package com.sk.weichat.pay;

import com.sk.weichat.ui.base.BaseActivity;

public class PaymentReceiptMoneyActivity extends BaseActivity {

    /** A payment code is made of digits only. */
    public static boolean checkQrCode(String qrCode) {
        return qrCode.matches("\\d+");
    }
}
