/*
 * Builds a list of bids on the device and sends them in one request. onCreate parses the bid type
 * from the extras, labels the screen from the two arrays, and shows the session choice and the
 * close pana field only when hasSession() or a sangam type calls for them. Add runs addBid, which
 * checks the input through digitsError and appends a BitformModel to bids; Submit runs
 * apisubmitbid. bids is one list shared by the activity and BidAdapter, so each change to it is
 * followed by an adapter notify. layoutId, hasSession and submitCall are the hooks a subclass
 * overrides.
 */
package com.galrevex.android.APPActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.Model.BitformModel;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bid form of one game and bid type. Extras: "id" = bid type (1 single digit, 2 jodi digit,
 * 3 single pana, 4 double pana, 5 triple pana, 6 half sangam, 7 full sangam), "gameid", "title" and
 * "game_status" ("1" while the open session runs). "Add" checks the digits the type needs and puts
 * the bid in the list; "Submit" sends the whole list. DashboradFormStarline reuses this form.
 */
public class DashboradForm extends BaseActivity {

    /**
     * Indexed directly by the type number 1–7; slot 0 is an empty placeholder, so no offset is
     * needed.
     */
    static final String[] TYPE_NAMES = {"", "Single Digit", "Jodi Digit", "Single Pana", "Double Pana",
            "Triple Pana", "Half Sangam", "Full Sangam"};
    /**
     * Also indexed by type. digitsError lower-cases an entry into its error text, e.g. type 6
     * gives "Enter the open digit (0-9)".
     */
    static final String[] DIGIT_LABELS = {"", "Digit (0-9)", "Jodi (two digits)", "Single pana (three different digits)",
            "Double pana (exactly two digits the same)", "Triple pana (all three digits the same)", "Open digit (0-9)",
            "Open pana (three digits)"};

    LinearLayout timebzarbacklayot, lvselect, rlclose;
    ImageView imgback;
    TextView tvtitle, tvdigit;
    RadioButton rbopen, rbclose;
    EditText edtdigits, edtdigitsclose, edtpoints;
    Button btnnext, btnsubmit;
    RecyclerView rvlist;
    /**
     * bidtype keeps the raw "id" extra, which is sent back as the bid type; type is its parsed
     * number, used for every check.
     */
    String userid, bidtype, gameid;
    int type;
    /**
     * The same ArrayList object the adapter holds, so rows change only after a notify call.
     */
    ArrayList<BitformModel> bids = new ArrayList<>();
    BidAdapter adapter;

    APPApi appApi;
    ProgressDialog pDialog;

    protected int layoutId() {
        return R.layout.activity_dashborad_form;
    }

    /** Single digit and the panas are played in the open or the close session; jodi and sangams have no choice. */
    protected boolean hasSession() {
        // Reads type, so it must only run after onCreate has parsed it; true for types 1, 3, 4 and
        // 5.
        return type != 2 && type < 6;
    }

    protected Call<JsonObject> submitCall(JsonObject body) {
        return appApi.apisubmitbid(body);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        timebzarbacklayot = findViewById(R.id.timebzarbacklayot);
        imgback = findViewById(R.id.imgback);
        tvtitle = findViewById(R.id.tvtitle);
        lvselect = findViewById(R.id.lvselect);
        rbopen = findViewById(R.id.tvopen);
        rbclose = findViewById(R.id.tvclose);
        tvdigit = findViewById(R.id.tvdigit);
        edtdigits = findViewById(R.id.edtdigits);
        rlclose = findViewById(R.id.rlclose);
        edtdigitsclose = findViewById(R.id.edtdigitsclose);
        edtpoints = findViewById(R.id.edtpoints);
        btnnext = findViewById(R.id.btnnext);
        btnsubmit = findViewById(R.id.btnsubmit);
        rvlist = findViewById(R.id.rvlist);
        appApi = ApiClient.getClient();
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();

        userid = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE).getString("userid", null);
        bidtype = getIntent().getStringExtra("id");
        // The "id" extra must be a whole number from 1 to 7: a missing or non-numeric value throws
        // here, and one outside the arrays' range throws on the next line.
        type = Integer.parseInt(bidtype);
        gameid = getIntent().getStringExtra("gameid");
        tvtitle.setText(getIntent().getStringExtra("title") + " - " + TYPE_NAMES[type]);
        tvdigit.setText(DIGIT_LABELS[type]);
        // The session choice and the close pana field start hidden and are only shown (and only
        // looked at) when the type needs them, so the starline layout can leave them out.
        if (hasSession()) {
            lvselect.setVisibility(View.VISIBLE);
            // Once the open session is over, only close bids are taken.
            boolean open = "1".equals(getIntent().getStringExtra("game_status"));
            // With game_status "1", open is enabled and checked; any other value, null included,
            // disables open and checks close.
            rbopen.setEnabled(open);
            (open ? rbopen : rbclose).setChecked(true);
        }
        // Types 6 and 7, the sangams, need a second, close pana, entered in the field inside
        // rlclose.
        if (type >= 6) {
            rlclose.setVisibility(View.VISIBLE);
        }
        rvlist.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BidAdapter(bids);
        rvlist.setAdapter(adapter);

        imgback.setOnClickListener(v -> onBackPressed());
        btnnext.setOnClickListener(v -> addBid());
        btnsubmit.setOnClickListener(v -> apisubmitbid());
    }

    private void addBid() {
        String digits = edtdigits.getText().toString().trim();
        // Only sangams read the close field; other types carry "", which BidAdapter hides.
        String close = type >= 6 ? edtdigitsclose.getText().toString().trim() : "";
        String points = edtpoints.getText().toString().trim();
        String error = digitsError(digits, close);
        // Points are checked only once the digits pass, so a digit error is shown first. "0*"
        // catches both an empty field and zeros such as "00".
        if (error == null && points.matches("0*")) {
            error = "Enter points";
        }
        if (error != null) {
            snack(error, R.color.red_dark);
            return;
        }
        // The session is "Close" only when the close button is checked; types with no session
        // store "".
        String session = hasSession() ? (rbclose.isChecked() ? "Close" : "Open") : "";
        // Locale.US keeps the digits ASCII whatever language the app runs in; the date comes from
        // the device clock and time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Arguments follow BitformModel's constructor order: type, date, session, open digits,
        // close digits, points.
        bids.add(new BitformModel(bidtype, date, session, digits, close, points));
        // The new bid is always last, so only that one row is inserted.
        adapter.notifyItemInserted(bids.size() - 1);
        // Only the digit fields are cleared; points stay filled in for the next bid.
        edtdigits.setText("");
        if (type >= 6) {
            edtdigitsclose.setText("");
        }
    }

    /** The message for digits that do not fit the bid type, or null when they fit. */
    String digitsError(String digits, String close) {
        // Example: types 1 and 6 want 1 digit, type 2 wants 2, and types 3, 4, 5 and 7 want 3.
        int length = type == 1 || type == 6 ? 1 : type == 2 ? 2 : 3;
        boolean ok = digits.matches("\\d{" + length + "}")
                && (type < 3 || type > 5 || distinctDigits(digits) == 6 - type);
        if (!ok) {
            return "Enter the " + DIGIT_LABELS[type].toLowerCase(Locale.ROOT);
        }
        // Only sangams reach this check. The close pana must be three digits, but repeats are not
        // checked here, just as for the type 7 open pana.
        if (type >= 6 && !close.matches("\\d{3}")) {
            return "Enter the close pana (three digits)";
        }
        return null;
    }

    /** How many different digits a three-digit pana has: 3 for a single, 2 for a double, 1 for a triple pana. */
    static int distinctDigits(String pana) {
        // Needs at least three characters; digitsError calls it only after the three-digit match.
        char a = pana.charAt(0), b = pana.charAt(1), c = pana.charAt(2);
        // Example "121": a counts 1, b differs from a for 2, and c equals a so adds 0, giving 2, a
        // double pana.
        return 1 + (b != a ? 1 : 0) + (c != a && c != b ? 1 : 0);
    }

    private void apisubmitbid() {
        // Stops the form from sending an empty bids array.
        if (bids.isEmpty()) {
            snack("Add at least one bid", R.color.red_dark);
            return;
        }
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("game_id", gameid);
        // The bid type goes under the key "pana" for every type, not only the pana types.
        internalObject.addProperty("pana", bidtype);
        // Gson serialises each BitformModel by its field names, so renaming a field changes the
        // request keys.
        internalObject.add("bids", new Gson().toJsonTree(bids));
        pDialog.show();
        Call<JsonObject> call1 = submitCall(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        if (object.getString("status").equals("true")) {
                            // Only a confirmed submit empties the list; after a refusal or an
                            // error, the bids stay for another try.
                            bids.clear();
                            // Every row went at once, so the whole list is refreshed.
                            adapter.notifyDataSetChanged();
                            snack(object.getString("msg"), R.color.green);
                        } else {
                            snack(object.getString("msg"), R.color.red_dark);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    snack(getString(response.code() == 500 ? R.string.internalserver : R.string.error404), R.color.red_dark);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                pDialog.dismiss();
                snack(getString(R.string.serverError), R.color.red_dark);
            }
        });
    }

    /** Rows of layout bitlist: the bids added so far. Empty fields (no session, no close digits) are hidden. */
    static class BidAdapter extends RecyclerView.Adapter<BidAdapter.Holder> {
        /**
         * Holds the activity's list itself, not a copy, so it sees each added bid once notified.
         */
        final List<BitformModel> bids;

        BidAdapter(List<BitformModel> bids) {
            this.bids = bids;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView tvsession, tvdigits1, tvclosedigits1, tvpoints1;

            Holder(View v) {
                super(v);
                tvsession = v.findViewById(R.id.tvsession);
                tvdigits1 = v.findViewById(R.id.tvdigits1);
                tvclosedigits1 = v.findViewById(R.id.tvclosedigits1);
                tvpoints1 = v.findViewById(R.id.tvpoints1);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bitlist, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            BitformModel bid = bids.get(position);
            show(holder.tvsession, "Session: ", bid.getSession());
            show(holder.tvdigits1, "Digits: ", bid.getDigits());
            show(holder.tvclosedigits1, "Close: ", bid.getDigitsclose());
            show(holder.tvpoints1, "Points: ", bid.getPoints());
        }

        private static void show(TextView view, String label, String value) {
            // Example: a non-sangam bid has close "", so its Close line is gone, while an open
            // single digit shows "Session: Open".
            view.setVisibility(value.isEmpty() ? View.GONE : View.VISIBLE);
            view.setText(label + value);
        }

        @Override
        public int getItemCount() {
            return bids.size();
        }
    }
}
