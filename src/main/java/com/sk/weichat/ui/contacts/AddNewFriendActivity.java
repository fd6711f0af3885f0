/*
 * Shows an add-contact screen with three entry points: the contact list, a QR scanner and a user
 * search. The scan path is the involved one: the scanner is started with request code 888, and
 * onActivityResult takes its text through an ordered chain of format checks. Those checks cover
 * payment, receipt, chat-history transfer, web login, personal codes and plain URLs. A personal
 * code carrying action=user is resolved by searchUserByAccount, which asks the server for the
 * account and opens the matching profile.
 */
package com.sk.weichat.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import app.http.client.core.HttpClient;
import app.http.client.core.callback.ObjectCallback;

import com.example.qrcode.ScannerActivity;
import com.sk.weichat.AppLogger;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.User;
import com.sk.weichat.pay.PaymentReceiptMoneyActivity;
import com.sk.weichat.pay.ReceiptPayMoneyActivity;
import com.sk.weichat.ui.backup.ReceiveChatHistoryActivity;
import com.sk.weichat.ui.base.AppConfig;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.login.WebLoginActivity;
import com.sk.weichat.ui.nearby.UserSearchActivity;
import com.sk.weichat.ui.other.BasicInfoActivity;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.DensityUtil;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.util.UrlUtil;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AddNewFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_friend);
        getSupportActionBar().hide();

        ((TextView) findViewById(R.id.tv_title_center)).setText("添加联系人");
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());

        // Opens the contact list; nothing is returned to this screen.
        findViewById(R.id.contacts_rl).setOnClickListener(view -> {
            Intent intent = new Intent(AddNewFriendActivity.this, ContactsActivity.class);
            startActivity(intent);
        });
        findViewById(R.id.swipe_rl).setOnClickListener(view -> {
            Intent intentQR = new Intent(AddNewFriendActivity.this, ScannerActivity.class);
            // The scanner frame is 200 dp square with a 100 dp top padding, converted to pixels
            // for the current screen density.
            intentQR.putExtra("scan_frame_width", DensityUtil.dp2px(AddNewFriendActivity.this, 200));
            intentQR.putExtra("scan_frame_height", DensityUtil.dp2px(AddNewFriendActivity.this, 200f));
            intentQR.putExtra("scan_frame_top_padding", DensityUtil.dp2px(AddNewFriendActivity.this, 100));
            // Lets the scanner also decode a QR code from a picked image, not only from the
            // camera.
            intentQR.putExtra("is_enable_scan_from_pic", true);

            // Passes the user's own code text in the form websiteUrl?action=user&shikuId=<own user
            // id>. This is the same shape the shikuId branch below parses, so a code scanned from
            // another user's screen resolves through searchUserByAccount.
            intentQR.putExtra("scan_my_url", SessionManager.requireConfig().websiteUrl + "?action=user&shikuId=" + SessionManager.requireSelf().getUserId());
            // 888 is the only request code handled in onActivityResult; the result arrives there
            // asynchronously.
            startActivityForResult(intentQR, 888);
        });
        findViewById(R.id.phone_rl).setOnClickListener(view -> {
            Intent intent = new Intent(AddNewFriendActivity.this, UserSearchActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Sends the session access token and the scanned account to the search endpoint and completes
     * asynchronously. Result code 1 with non-null data counts as found, and opens that user's
     * profile with the extra argument 1. Any other answer shows a bad-data toast, and a transport
     * failure shows a network-error toast.
     */
    private void searchUserByAccount(String account) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AppConfig.getSelfStatus(MyApplication.getInstance()).accessToken);
        params.put("account", account);

        HttpClient.request().url(AppConfig.getConfig(MyApplication.getInstance()).searchByAccountUrl)
                .params(params)
                .build()
                .execute(new ObjectCallback<User>(User.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showNetError(MyApplication.getInstance());
                    }

                    @Override
                    public void onResponse(ObjectResult<User> result) {
                        if (result.getResultCode() == 1 && result.getData() != null) {
                            User user = result.getData();
                            BasicInfoActivity.start(mContext, user.getUserId(), 1);
                        } else {
                            ToastUtil.showErrorData(MyApplication.getInstance());
                        }
                    }

                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any request code other than 888 is handed to the base class unchanged.
        switch (requestCode) {
            case 888:
                // A cancelled scan, or one with no extras, falls through to break and does
                // nothing.
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    String qrCode = data.getExtras().getString("result_content");   // 扫描二维码后的返回结果

                    // 扫二维码结果
                    Log.e("zq", "二维码扫描结果：" + qrCode);

                    // Empty or null scan text is dropped silently, before any format check runs.
                    if (TextUtils.isEmpty(qrCode)) {
                        return;
                    }

                    // The checks are tried in order and the first match wins. For example, a text
                    // that passes the payment check and also contains userId and userName opens
                    // the payment screen, not the receipt screen.
                    if (PaymentReceiptMoneyActivity.checkQrCode(qrCode)) {
                        // 付款
                        Intent intent = new Intent(mContext, PaymentReceiptMoneyActivity.class);
                        intent.putExtra("PAYMENT_ORDER", qrCode);
                        startActivity(intent);
                    } else if (qrCode.contains("userId") && qrCode.contains("userName")) {
                        // 收款
                        Intent receiptIt = new Intent(mContext, ReceiptPayMoneyActivity.class);
                        receiptIt.putExtra("RECEIPT_ORDER", qrCode);
                        startActivity(receiptIt);
                    } else if (ReceiveChatHistoryActivity.checkQrCode(qrCode)) {
                        // 迁移消息到新设备
                        ReceiveChatHistoryActivity.start(this, qrCode);
                    } else if (WebLoginActivity.checkQrCode(qrCode)) {
                        // 扫码登录网页端
                        WebLoginActivity.start(this, qrCode);
                    } else if (qrCode.contains("shikuId")) {
                        // 扫描个人二维码
                        Map<String, String> params = WebViewActivity.getParams(qrCode);
                        // TextUtils.equals is null-safe, so a code without an action parameter
                        // falls through to the unrecognized branch.
                        String action = params.get("action");
                        String shikuId = params.get("shikuId");

                        if (TextUtils.equals(action, "group")) {
                            ToastUtil.showToast(this, "请扫描个人二维码");
                        } else if (TextUtils.equals(action, "user")) {
                            // The shikuId value is sent as the account to search for, not as a
                            // user id.
                            searchUserByAccount(shikuId);
                        } else {
                            AppLogger.log("二维码无法识别，<" + qrCode + ">");
                            ToastUtil.showToast(this, R.string.unrecognized);
                        }
                    } else {
                        // Any other text that is a URL opens in the in-app web view.
                        if (!qrCode.contains("shikuId") && UrlUtil.isUrl(qrCode)) {
                            Intent intent = new Intent(this, WebViewActivity.class);
                            intent.putExtra("url", qrCode);
                            startActivity(intent);
                            // This break leaves the switch, so the unrecognized-code log and toast
                            // below are skipped for URLs.
                            break;
                        }
                        // Reached only when no format matched and the text is not a URL; the raw
                        // text is logged.
                        AppLogger.log("二维码无法识别，<" + qrCode + ">");
                        ToastUtil.showToast(this, R.string.unrecognized);
                    }

                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
