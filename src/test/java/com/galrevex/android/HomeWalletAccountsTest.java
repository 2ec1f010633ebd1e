/*
 * Covers the wallet statement's date range, the bank-details form and the Paytm number, checking
 * the screens against the backend's stored user. The statement tests drive the from and to fields
 * through their own picker dialogs with pick(), and check that a repeated query keeps its rows
 * until the reply while an empty range clears them. The bank tests save and reload all five
 * fields, then walk the form's checks in order and confirm nothing was stored. The Paytm test
 * saves a number and finds it offered as a withdrawal method.
 */
package com.galrevex.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevex.android.APPActivity.PBankDetail;
import com.galrevex.android.APPActivity.Statement;
import com.galrevex.android.APPActivity.UpiPayment;
import com.galrevex.android.APPActivity.Withdrawpoint;
import com.galrevex.android.Utility.ApiClient;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The wallet statement, bank details and UPI numbers. */
public class HomeWalletAccountsTest extends AppTest {

    @Test
    public void statementListsTodaysTransactionsAndNothingForAnotherRange() throws Exception {
        String id = loggedIn("asha", "9000011111", "1234");
        addPoints(id, 500);
        addPoints(id, 200);
        Statement screen = start(Statement.class);
        // Statement rows sit in rvfundhistory; the two top-ups are expected newest first, so row 0
        // is the 200.
        RecyclerView list = screen.findViewById(R.id.rvfundhistory);
        waitUntil(() -> count(list) == 2);
        assertEquals("+ 200", rowText(list, 0, R.id.tvamount));
        assertEquals(View.GONE, screen.findViewById(R.id.tvdata).getVisibility());
        // Keeps the shown adapter so the reply to the repeated query can be detected, since that
        // reply arrives as a new adapter.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        click(screen, R.id.btnnext); // the same range again: the rows stay until its reply
        assertEquals(2, count(list));
        waitUntil(() -> list.getAdapter() != shown);

        // Months count from 0, so this asks for 1 to 31 January 2020, a range with no
        // transactions.
        pick(screen, R.id.edtdob, 2020, 0, 1);
        pick(screen, R.id.edtdob1, 2020, 0, 31);
        click(screen, R.id.btnnext);
        waitForSnackbar(screen, "No transactions between these dates");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvdata).getVisibility());
        waitUntil(() -> list.getChildCount() == 0); // the earlier range's rows are gone
    }

    @Test
    public void toDatePickerOpensOnTheToDate() throws Exception {
        loggedIn("asha", "9000011111", "1234");
        Statement screen = start(Statement.class);
        // The to field starts in zero-padded ISO form, which LocalDate.parse needs; picked dates
        // are shown unpadded, with month 0 as "1", as the asserts below show.
        LocalDate to = LocalDate.parse(text(screen, R.id.edtdob1));
        pick(screen, R.id.edtdob, 2024, 0, 5);
        // Picking a from date must not change the date the to picker opens on.
        click(screen, R.id.edtdob1);
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.datePicker1);
        assertEquals(to, LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
        pick(screen, R.id.edtdob1, 2024, 1, 10);
        assertEquals("2024-1-5", text(screen, R.id.edtdob));
        assertEquals("2024-2-10", text(screen, R.id.edtdob1));
    }

    @Test
    public void bankDetailsAreSavedAndShownAgain() throws Exception {
        String id = loggedIn("asha", "9000011111", "1234");
        PBankDetail screen = start(PBankDetail.class);
        waitForSnackbar(screen, "No payment details saved yet");
        fill(screen, R.id.edtacholdername, "Asha Rao");
        fill(screen, R.id.edtnumber, "123456789012");
        fill(screen, R.id.edtnumberconfirm, "123456789012");
        fill(screen, R.id.edtbankname, "State Bank");
        fill(screen, R.id.edtaddress1, "MG Road");
        fill(screen, R.id.edtcode, "SBIN0001234");
        click(screen, R.id.text3);
        waitForSnackbar(screen, "Bank details saved");
        JsonObject saved = call(ApiClient.getClient().apigetuserpaymentdetails(body("user_id", id)))
                .getAsJsonArray("payment_details").get(0).getAsJsonObject();
        // The five fields are joined with | so one assertion compares them all and a mismatch
        // shows every value.
        assertEquals("Asha Rao|123456789012|State Bank|MG Road|SBIN0001234", saved.get("ac_holder_name").getAsString()
                + "|" + saved.get("ac_number").getAsString() + "|" + saved.get("bank_name").getAsString() + "|"
                + saved.get("branch_address").getAsString() + "|" + saved.get("ifsc_code").getAsString());

        // A new screen loads the saved record back into its fields, the confirmation field
        // included.
        PBankDetail again = start(PBankDetail.class);
        waitUntil(() -> text(again, R.id.edtnumber).equals("123456789012"));
        assertEquals("Asha Rao|123456789012|State Bank|MG Road|SBIN0001234", text(again, R.id.edtacholdername)
                + "|" + text(again, R.id.edtnumberconfirm) + "|" + text(again, R.id.edtbankname) + "|"
                + text(again, R.id.edtaddress1) + "|" + text(again, R.id.edtcode));
    }

    @Test
    public void bankDetailsValidationShowsEachMessageAndSendsNothing() throws Exception {
        String id = loggedIn("asha", "9000011111", "1234");
        PBankDetail screen = start(PBankDetail.class);
        waitForSnackbar(screen, "No payment details saved yet");
        // Each later step fills one more field, reaching the next rule in order: holder name,
        // account number, its length, the confirmation, the match, the IFSC code and its form.
        fill(screen, R.id.edtbankname, "State Bank");
        submitBank(screen, "Please Enter your Bank account holder name");
        fill(screen, R.id.edtacholdername, "Asha Rao");
        submitBank(screen, "Please Enter your Bank account number");
        fill(screen, R.id.edtnumber, "1234");
        // Four digits fail the account-number check, while the 12-digit number passes.
        submitBank(screen, "Please Enter a vaild Bank account number");
        fill(screen, R.id.edtnumber, "123456789012");
        submitBank(screen, "Please Enter your confirm Bank account number");
        fill(screen, R.id.edtnumberconfirm, "123456789013");
        submitBank(screen, "Account number Not matching");
        fill(screen, R.id.edtnumberconfirm, "123456789012");
        submitBank(screen, "Please Enter your Bank IFSC Code");
        fill(screen, R.id.edtcode, "SBIN000123");
        // The 10-character code fails the IFSC check, while the 11-character one saved in the
        // other test passes.
        submitBank(screen, "Please Enter a valid IFSC Code of your bank");
        // Nothing was stored: the user's account number and bank detail id are still empty.
        assertEquals("", user(id).get("ac_number").getAsString());
        assertEquals("", user(id).get("bank_detail_id").getAsString());
    }

    @Test
    public void paytmNumberIsSavedAndOfferedForWithdrawal() throws Exception {
        String id = loggedIn("asha", "9000011111", "1234");
        // The upi_type "1" extra opens the Paytm entry.
        UpiPayment screen = start(UpiPayment.class, intent(UpiPayment.class).putExtra("upi_type", "1"));
        waitForSnackbar(screen, "No payment details saved yet");
        // Nine digits are refused and nothing is saved, while ten are accepted.
        fill(screen, R.id.edtnumber, "981234567");
        click(screen, R.id.btnsubmit);
        waitForSnackbar(screen, "Enter a valid 10-digit Paytm number");
        assertEquals("", user(id).get("paytm_number").getAsString());
        fill(screen, R.id.edtnumber, "9812345678");
        click(screen, R.id.btnsubmit);
        waitForSnackbar(screen, "UPI number saved");
        assertEquals("9812345678", user(id).get("paytm_number").getAsString());

        Withdrawpoint withdraw = start(Withdrawpoint.class);
        Spinner methods = withdraw.findViewById(R.id.paymentspin);
        // Waits until the two payment methods have loaded; item 1 shows the saved Paytm number.
        waitUntil(() -> methods.getAdapter() != null && methods.getAdapter().getCount() == 2);
        assertEquals("PayTM ( 9812345678 )", methods.getAdapter().getItem(1));
    }

    // ------------------------------------------------------------------ helpers

    private static void submitBank(PBankDetail screen, String message) {
        click(screen, R.id.text3);
        waitForSnackbar(screen, message);
    }

    /** Sets a date through the field's own picker dialog (month from 0), as a user does. */
    private static void pick(Activity activity, int field, int year, int month, int day) {
        // Clicking the field opens its date dialog, which is the latest dialog Robolectric
        // recorded.
        click(activity, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker1)).updateDate(year, month, day);
        // The dialog's confirm button writes the picked date into the field.
        dialog.findViewById(R.id.btndatepicker).performClick();
    }
}
