/*
 * Covers adding points: gateway orders, the in-app payment page, the bank details dialog and the
 * payment slip upload. A paid order goes from the amount screen to PayWebActivity, back as an
 * activity result, and is credited once the backend marks the order paid. The wallet and fund
 * request rows are then checked against the backend's state. The order helper types an amount and
 * captures the payment page's intent, and fundRequests counts a user's fund request rows.
 */
package com.galrevex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrevex.android.APPActivity.AddPointActivity;
import com.galrevex.android.APPActivity.PayWebActivity;
import com.galrevex.android.Utility.ApiClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Add points through the gateway and its payment page, the payment slip, the bank details. */
public class AddPointsTest extends AppTest {

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    @Test
    public void paidGatewayOrderCreditsTheWallet() throws Exception {
        String uid = loggedIn("asha", "9000011111", "1234");
        // A paid and credited order of 200 leaves an approved fund request and a wallet of 200,
        // which the screen shows as the latest request.
        addPoints(uid, 200);
        AddPointActivity screen = start(AddPointActivity.class);
        waitUntil(() -> text(screen, R.id.tvrequeststatus).equals("Approved"));
        assertEquals("Minimum amount \u20B9100 and Maximum amount \u20B950000", text(screen, R.id.tvtitleamount));
        assertEquals("200 Points", text(screen, R.id.tvrequestamount));

        Intent pay = order(screen, "500");
        String orderId = pay.getStringExtra("order_id");
        JsonObject order = row("orders", "order_id", orderId);
        assertEquals(500, order.get("amount").getAsInt());
        // The payment URL is the gateway's pay path followed by the order id that the app
        // generated.
        assertEquals(backend.gatewayUrl() + "pay/" + orderId, pay.getStringExtra("payment_url"));

        // The payment page: it opens the gateway's page and answers once it reaches the success URL.
        PayWebActivity page = start(PayWebActivity.class, pay);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(pay.getStringExtra("payment_url"), shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A page inside the gateway's flow keeps the page open. Only the order's redirect URL
        // finishes it with RESULT_OK and payment_status true.
        client.shouldOverrideUrlLoading(web, backend.gatewayUrl() + "pay/" + orderId + "?step=2");
        assertFalse(page.isFinishing());
        client.shouldOverrideUrlLoading(web, order.get("redirect_url").getAsString()); // the gateway's "Done" link
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("payment_status", false));

        // The order is marked paid before the result is delivered, so the app's check of the order
        // sees it paid.
        backend.markOrderPaid(orderId);
        shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        // Two fund requests: the one from addPoints and the one for this order. The wallet becomes
        // 200 + 500 = 700.
        waitUntil(() -> fundRequests(uid) == 2);
        assertEquals("700", wallet(uid));
        // The new fund request's txn_id is the UTR that the gateway gave the paid order.
        JsonObject fund = row("fund_requests", "txn_id", row("orders", "order_id", orderId).get("utr").getAsString());
        assertEquals("500", fund.get("request_amount").getAsString());
        assertEquals(uid, fund.get("user_id").getAsString());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidOrderFailsAndCreditsNothing() throws Exception {
        String uid = loggedIn("asha", "9000011111", "1234");
        AddPointActivity screen = start(AddPointActivity.class);
        waitUntil(() -> text(screen, R.id.tvtitleamount).contains("50000"));
        Intent pay = order(screen, "300");
        // The result claims success, but the order was never marked paid, so the screen shows
        // Failed, credits nothing, and the order stays PENDING.
        shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("payment_status", true));
        waitUntil(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", wallet(uid));
        assertEquals(0, fundRequests(uid));
        assertEquals("PENDING", row("orders", "order_id", pay.getStringExtra("order_id")).get("status").getAsString());
    }

    @Test
    public void amountOutsideTheLimitsIsRefused() throws Exception {
        loggedIn("asha", "9000011111", "1234");
        AddPointActivity screen = start(AddPointActivity.class);
        // Opening the screen with no requests shows this snackbar. shownSnackbar lets it time out
        // so that later snackbars can show.
        assertEquals("No fund requests yet", shownSnackbar(screen));
        String[][] cases = {{"", "Please enter your point"}, {"99", "minimum point 100 and Maximum point 50000"},
                {"50001", "minimum point 100 and Maximum point 50000"}};
        for (String[] c : cases) {
            fill(screen, R.id.edtpoint, c[0]);
            click(screen, R.id.btnnext);
            // The typed amount is the assertion message, so a failure names the case. Both 99 and
            // 50001 fall just outside the 100 to 50000 range.
            assertEquals(c[0], c[1], shownSnackbar(screen));
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, backend.state().getAsJsonArray("orders").size());
        // No order exists after the refusals, and 50000 itself is accepted, so the upper limit is
        // inclusive.
        assertEquals(50000, row("orders", "order_id", order(screen, "50000").getStringExtra("order_id")).get("amount").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the mode the start draws in
    public void pendingRequestShowsBankDetailsAndTakesTheSlip() throws Exception {
        String uid = loggedIn("asha", "9000011111", "1234");
        // A fund request made straight through the API, with no payment, stays Pending, which
        // brings up the upload button.
        String fid = call(ApiClient.getClient().apifundrequestadd(body("user_id", uid, "request_amount", "1000")))
                .get("fund_request_id").getAsString();
        AddPointActivity screen = start(AddPointActivity.class);
        waitUntil(() -> text(screen, R.id.tvrequeststatus).equals("Pending"));
        assertEquals("1000 Points", text(screen, R.id.tvrequestamount));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnupload).getVisibility());

        click(screen, R.id.tvrequestview);
        Dialog bank = ShadowDialog.getLatestDialog();
        assertEquals("Galrevex Services", ((TextView) bank.findViewById(R.id.tvacholdername)).getText().toString());
        assertEquals("501002003004", ((TextView) bank.findViewById(R.id.tvaccountnumber)).getText().toString());
        assertEquals("GALX0001234", ((TextView) bank.findViewById(R.id.tvifscode)).getText().toString());
        bank.dismiss();

        click(screen, R.id.btnupload);
        Dialog slip = ShadowDialog.getLatestDialog();
        // Submitting before an image is picked is refused on the screen.
        slip.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Please select image", shownSnackbar(screen));

        ImageView image = slip.findViewById(R.id.imgquestion);
        image.performClick();
        // Clicking the image opens a content picker for a result. The test answers it with a file
        // Uri to a PNG written in the cache directory.
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(screen.getCacheDir(), "slip.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertNotNull(image.getDrawable());

        slip.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Payment slip uploaded", shownSnackbar(screen));
        JsonObject fund = row("fund_requests", "fund_request_id", fid);
        assertEquals("slip.png", fund.get("payment_slip").getAsString());
        // The backend stores the file name and the byte size of the upload on the fund request.
        assertEquals(png.length(), fund.get("payment_slip_size").getAsLong());
    }

    /** Types the amount, clicks Add points, and returns the payment page's intent. */
    private static Intent order(AddPointActivity screen, String amount) {
        fill(screen, R.id.edtpoint, amount);
        click(screen, R.id.btnnext);
        IntentForResult[] next = new IntentForResult[1];
        // The payment page starts only after the backend answers the order request, so the test
        // polls. A one-element array carries the intent out of the lambda.
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        assertEquals(PayWebActivity.class.getName(), next[0].intent.getComponent().getClassName());
        return next[0].intent;
    }

    /**
     * Counts every row of fund_requests whose user_id matches, 0 if there are none.
     */
    private int fundRequests(String uid) {
        int n = 0;
        for (JsonElement e : backend.state().getAsJsonArray("fund_requests")) {
            n += e.getAsJsonObject().get("user_id").getAsString().equals(uid) ? 1 : 0;
        }
        return n;
    }
}
