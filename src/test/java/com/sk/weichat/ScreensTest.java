/*
 * Robolectric tests that drive the add-friend and report screens against a local HTTP server that
 * serves users from a file. JUnit makes a new instance per test, so each test starts its own
 * server on a free port. Before building the add-friend activity, it also stores that address,
 * user 10001 and a token in default preferences. Asynchronous replies are awaited with waitFor.
 */
package com.sk.weichat;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.sk.weichat.ui.contacts.AddNewFriendActivity;
import com.sk.weichat.ui.life.ReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final ApiServer server = new ApiServer(0, Path.of("stubs/server/users.tsv"));
    private final String api = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
    private final AddNewFriendActivity addFriend;

    public ScreensTest() throws Exception {
        // Written before the activity is built, so whatever it reads at setup already sees the
        // local server and this token.
        signIn("token-10001");
        addFriend = Robolectric.buildActivity(AddNewFriendActivity.class).setup().get();
    }

    private void signIn(String token) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit()
                .putString("api_url", api).putString("userId", "10001").putString("accessToken", token).commit();
    }

    @After
    public void stopServer() {
        server.http.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about five seconds. Each round idles the main
        // looper so replies posted from OkHttp's thread are delivered. The test fails if the
        // condition still does not hold.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private ListView report() {
        // The reported user's id; the server is expected to record it as toUserId.
        Intent intent = new Intent(addFriend, ReportActivity.class).putExtra("messageUserID", "10002");
        ListView list = Robolectric.buildActivity(ReportActivity.class, intent).setup().get().findViewById(R.id.list_view);
        assertEquals(11, list.getCount());
        // Expects eleven reasons; clicking position 7 should send a report whose reason the server
        // logs as 120.
        list.performItemClick(null, 7, 7);
        return list;
    }

    @Test
    public void reportIsSentAndConfirmed() throws Exception {
        ListView list = report();
        ReportActivity activity = (ReportActivity) list.getContext();
        waitFor(() -> activity.findViewById(R.id.success_ll).isShown() && !list.isShown());
        // Sender 10001 comes from the token that signIn stored.
        assertEquals("[report 10001 10002 120]", server.reports.toString());
        activity.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportWithUnknownTokenIsRefused() throws Exception {
        // A token absent from the users file makes the server answer resultCode 0 with this
        // message, expected here as a toast.
        signIn("stale");
        ListView list = report();
        waitFor(() -> "登录已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.reports.isEmpty() && list.isShown());
        // With the server stopped, the next click cannot connect and should end in the other
        // toast.
        server.http.stop(0);
        list.performItemClick(null, 7, 7);
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    private Intent click(int id) {
        addFriend.findViewById(id).performClick();
        return shadowOf(addFriend).getNextStartedActivity();
    }

    private Intent scan(int resultCode, String code) {
        // Replays the scanner returning the code in result_content with the given result code.
        // Returns the activity the screen then starts, or null.
        shadowOf(addFriend).receiveResult(click(R.id.swipe_rl), resultCode, new Intent().putExtra("result_content", code));
        return shadowOf(addFriend).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    @Test
    public void entriesOpenTheirScreens() {
        assertEquals(".ui.contacts.ContactsActivity", screen(click(R.id.contacts_rl)));
        assertEquals(".ui.nearby.UserSearchActivity", screen(click(R.id.phone_rl)));
        Intent scanner = click(R.id.swipe_rl);
        assertEquals("com.example.qrcode.ScannerActivity", screen(scanner));
        // The scanner is asked for a 400 frame width and the user's own code, built from the
        // server address and own id 10001.
        assertEquals(400, scanner.getIntExtra("scan_frame_width", 0));
        assertEquals(api + "?action=user&shikuId=10001", scanner.getStringExtra("scan_my_url"));
        addFriend.findViewById(R.id.iv_title_left).performClick();
        assertTrue(addFriend.isFinishing());
    }

    @Test
    public void scanResultsAreDispatched() {
        // Each row holds the scanned text, the expected screen and the extra that should carry the
        // text; for example, an all-digit code goes to the payment screen in PAYMENT_ORDER.
        String[][] cases = {{"20260801", ".pay.PaymentReceiptMoneyActivity", "PAYMENT_ORDER"},
                {"userId=1&userName=li", ".pay.ReceiptPayMoneyActivity", "RECEIPT_ORDER"},
                {"x?action=sendChatHistory", ".ui.backup.ReceiveChatHistoryActivity", "qrCode"},
                {"x?action=webLogin", ".ui.login.WebLoginActivity", "qrCode"},
                {"https://example.com/", ".ui.tool.WebViewActivity", "url"}};
        for (String[] c : cases) {
            Intent intent = scan(RESULT_OK, c[0]);
            assertEquals(c[1] + " " + c[0], screen(intent) + " " + intent.getStringExtra(c[2]));
        }
        // A cancelled scan or empty text starts nothing, and no earlier case may have shown a
        // toast.
        assertNull(scan(RESULT_CANCELED, "https://example.com/"));
        assertNull(scan(RESULT_OK, ""));
        assertNull(ShadowToast.getTextOfLatestToast());
        scan(RESULT_OK, "x?action=group&shikuId=1");
        assertEquals("请扫描个人二维码", ShadowToast.getTextOfLatestToast());
        scan(RESULT_OK, "x?action=chat&shikuId=1");
        assertEquals("二维码无法识别", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalCodeSearchesTheAccount() throws Exception {
        scan(RESULT_OK, "x?action=user&shikuId=10002");
        // The profile starts only after the account search reply; peek leaves the intent queued
        // for the next line to take.
        waitFor(() -> shadowOf(addFriend).peekNextStartedActivity() != null);
        Intent profile = shadowOf(addFriend).getNextStartedActivity();
        assertEquals(".ui.other.BasicInfoActivity 10002 1",
                screen(profile) + " " + profile.getStringExtra("userId") + " " + profile.getIntExtra("type", 0));
        scan(RESULT_OK, "x?action=user&shikuId=404");
        waitFor(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}
