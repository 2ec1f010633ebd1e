/*
 * Runs the main home screen. It binds the toolbar, drawer header and contact views, wires each
 * entry to the screen it opens, and fills the game list, wallet text and contact numbers from a
 * dashboard request sent through the Retrofit client. onCreate starts three independent lookups:
 * slider images, dashboard data, and a Firestore document holding a channel link. Their callbacks
 * write into fields that the click handlers read later, so several handlers behave differently
 * before and after the first response arrives. Each dashboard response also sets public static
 * fields, saves some values to the shared preferences file, and switches many entries between
 * visible and gone based on betting_status. onRestart and the swipe gesture send the same
 * dashboard request again.
 */
package com.galrevex.android.APPActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.Adapter.HomeMainAdapter;
import com.galrevex.android.Model.HomeModel;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.App;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.Utility;
import com.galrevex.android.cls.AdminData;
import com.galrevex.android.imageslider.ImageSliderAdapter;
import com.galrevex.android.imageslider.ImageSliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the drawer item listener so onNavigationItemSelected can close the drawer. It also
 * implements the slider click interface, whose onClick handler has an empty body here.
 */
public class Home extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ImageSliderAdapter.MyOnClickListener{
    RecyclerView rvfundhistory;

    DrawerLayout drawerLayout;

    ImageSliderView imageSlider;
    Context context;
    LinearLayout lvstarline, lvaddmoney, lvpaytm,
            lvgooglepay, lvphonepe, lvbankdetails;

    APPApi appApi;

    /**
     * Per-user values, most of them copied from each successful dashboard response. countdown
     * starts as "0" but is replaced by the stored preference value whenever a response is handled.
     */
    String userid, user_name, mobile, user_current_version, user_minimum_version, countdown = "0",
            messagebtn, pop_status, action_type, app_date, link_btn_text, account_block_status,
            mobile_no, action_btn_text, whatappnumber;
    /**
     * These fields are static, so they outlive this instance and keep the last response's values
     * for the whole process. link, rvstatus, app_link and share_msg start as empty strings, so
     * handlers that read them before a response see "". wallet_amt and transfer_point_status start
     * as null.
     */
    public static String link = "", rvstatus = "", wallet_amt, transfer_point_status, app_link = "",
            share_msg = "";

    String roulette_show_status,withdraw_status="";


    /**
     * Game rows shown in rvfundhistory. Each successful dashboard response swaps this reference
     * for a freshly built list.
     */
    ArrayList<HomeModel> homeModel = new ArrayList<>();
    /**
     * Slider image URLs. The slider request clears this list and then appends one entry per item
     * in the response's sliderdata array.
     */
    ArrayList<String> imagelist;

    String currentVersion;

    HomeMainAdapter homeAdapter;
    /**
     * The first back press sets this flag and a delayed task clears it 3 seconds later. A second
     * press while it is still true exits.
     */
    boolean exit = false;

    ImageView menuhome, imgnotificat;

    NavigationView navView1;

    View navHeader1;

    TextView tvbidhistory, tvmyprofile, tvwallet, tvtitl, tvlogout, tvchangepssword, tvplay, tvwithdraw,
             tvnotices, tvrates, tvratespp, tvshare;



    RelativeLayout rlwallet,rlline,rlline1;

    LinearLayout wtsappChannel,actionContainer,whatsapp_layout,callus_layout,
                callphone,whatsapp;

    LinearLayout adlaypoint, lvwalletsattement, lvwithdrawfunds, withdraw, lvtransferpoints,
            lvwallet,  lvbtn, lvwinning, lvequiery,lvprofile,
            lvcontactus;

    TextView tvtextwallet,tvtextbank,phnumber,whatsnumber;


    SwipeRefreshLayout swipeToRefresh;
    /**
     * Sent in the body of every dashboard request. It is read from preferences, and a fixed value
     * is written there when none is stored.
     */
    String player_id;

    /**
     * One dialog shared by this screen and the game list adapter. It is shown while the first
     * dashboard request is in flight and dismissed on every outcome of that request.
     */
    ProgressDialog pDialog;
    /**
     * The same preferences file that the logout and block handling edit. The user id, player id,
     * WhatsApp number and countdown flag are read from it.
     */
    SharedPreferences prefs;


    /**
     * Stays null until the Firestore admin document loads. While it is null, the channel entry
     * does nothing when tapped.
     */
    String whatsappChannelUrl;

    ImageView imgNotices,imgRates,imgHistory, imgPlay;


    FloatingActionButton whatsapp_fab, phone_fab;


    /**
     * Coming back to this screen from another activity re-sends the dashboard request, so the
     * wallet amount and game list are fetched fresh each time the user returns.
     */
    @Override
    protected void onRestart() {
        refreshLayout();
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        // Most drawer entries live inside the NavigationView's first header view, so they are
        // looked up through navHeader1 rather than the menu.
        navView1 =  (NavigationView) findViewById(R.id.nav_view);
        navHeader1 =  navView1.getHeaderView(0);
        lvphonepe=(LinearLayout)navHeader1.findViewById(R.id.lvphonepe);
        lvaddmoney=(LinearLayout)navHeader1.findViewById(R.id.lvaddmoney);
        lvwithdrawfunds=(LinearLayout)navHeader1.findViewById(R.id.lvwithdrawfunds);
        lvwalletsattement=(LinearLayout)navHeader1.findViewById(R.id.lvwalletsattement);
        lvtransferpoints=(LinearLayout)navHeader1.findViewById(R.id.lvtransferpoints);
        lvwinning=(LinearLayout)navHeader1.findViewById(R.id.lvwinning);
        tvtextbank=(TextView)navHeader1.findViewById(R.id.tvtextbank);
        tvtextwallet=(TextView)navHeader1.findViewById(R.id.tvtextwallet);
        rlline=(RelativeLayout)navHeader1.findViewById(R.id.rlline);
        rlline1=(RelativeLayout)navHeader1.findViewById(R.id.rlline1);

        drawerLayout =  findViewById(R.id.drawer_layout);
        tvtitl = (TextView) findViewById(R.id.tvtitl);
        tvwallet = (TextView) findViewById(R.id.tvwallet);
        tvtitl = (TextView) findViewById(R.id.tvtitl);
        withdraw = findViewById(R.id.withdraw);
        whatsapp_fab = findViewById(R.id.whatsapp_button);
        phone_fab = findViewById(R.id.call_button);
        actionContainer = findViewById(R.id.action_container);
        whatsapp_layout = findViewById(R.id.whatsapp_layout);
        callus_layout = findViewById(R.id.call_layout);
        menuhome = findViewById(R.id.menuhome);
        imgnotificat = findViewById(R.id.imgnotificat);
        tvchangepssword = (TextView)navHeader1.findViewById(R.id.tvchangepssword);
        tvplay = (TextView)navHeader1.findViewById(R.id.tvplay);
        tvnotices = (TextView)navHeader1.findViewById(R.id.tvnotices);
        tvrates = (TextView)navHeader1.findViewById(R.id.tvrates);
        tvratespp = (TextView)navHeader1.findViewById(R.id.tvratespp);
        tvshare = (TextView)navHeader1.findViewById(R.id.tvshare);
        tvmyprofile=(TextView)navHeader1.findViewById(R.id.tvprofile);
        tvbidhistory=(TextView)navHeader1.findViewById(R.id.tvHistory);
        lvcontactus=(LinearLayout)navHeader1.findViewById(R.id.lvcontactus);
        wtsappChannel=(LinearLayout)navHeader1.findViewById(R.id.whatsapp_channel);
        swipeToRefresh = findViewById(R.id.swptorfrsh);

        tvwithdraw=findViewById(R.id.tvwithdraw);
        rlwallet=findViewById(R.id.rlwallet);
        lvbtn=findViewById(R.id.lvbtn);
        lvstarline=findViewById(R.id.lvstarline);
        adlaypoint=findViewById(R.id.adlaypoint);
        tvlogout=(TextView)navHeader1.findViewById(R.id.tvlogout);
        lvequiery=(LinearLayout)navHeader1.findViewById(R.id.lvequiery);
        imgNotices=(ImageView)navHeader1.findViewById(R.id.imgNotices);
        imgRates=(ImageView)navHeader1.findViewById(R.id.imgRates);
        imgHistory=(ImageView)navHeader1.findViewById(R.id.imgHistory);
        imgPlay=(ImageView)navHeader1.findViewById(R.id.imgPlay);
        lvprofile=(LinearLayout)navHeader1.findViewById(R.id.lvprofile);
        lvwallet = navHeader1.findViewById(R.id.lvwallet);
        lvbankdetails =  navHeader1.findViewById(R.id.lvbankdetails);
        lvpaytm =  navHeader1.findViewById(R.id.lvpaytm);
        lvgooglepay = navHeader1.findViewById(R.id.lvgooglepay);
        rvfundhistory = findViewById(R.id.rvfundhistory);
        callphone = findViewById(R.id.callphone);
        whatsapp = findViewById(R.id.whatsapp);
        phnumber = (TextView) findViewById(R.id.phnumber);
        whatsnumber = (TextView) findViewById(R.id.whatsnumber);


        // These three calls return at once. Their results arrive later through a Firebase task,
        // the permission launcher, or a Firestore listener.
        subscribeToTopic();
        checkNotificationPermission();
        loadAdminData();

        // The call row, the call layout and the phone FAB all go through callPhoneNumber. That
        // method handles the CALL_PHONE permission request before dialing.
        callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhoneNumber();
            }
        });
        callus_layout.setOnClickListener(view -> callPhoneNumber());
        phone_fab.setOnClickListener(view -> callPhoneNumber());

        // The WhatsApp row, layout and FAB all open the same chat link through whatappcall.
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whatappcall();
            }
        });
        whatsapp_layout.setOnClickListener(view -> whatappcall());

        whatsapp_fab.setOnClickListener(view -> whatappcall());

        menuhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The menu icon toggles the drawer: it closes it when open and opens it otherwise.
                if (drawerLayout.isOpen()) {
                    drawerLayout.close();
                } else {
                    drawerLayout.open();

                }

            }
        });

        imgnotificat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, Notice.class);
                startActivity(intent);
            }
        });


        imgNotices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Notice.class);
                startActivity(intent);
            }
        });



        // Three separate entries open AddPointActivity: this drawer item, adlaypoint and the
        // wallet strip rlwallet.
        lvaddmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, AddPointActivity.class);
                startActivity(intent);
            }
        });
        lvwithdrawfunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Withdrawpoint.class);
                startActivity(intent);
            }
        });

        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Withdrawpoint.class);
                startActivity(intent);
            }
        });

        lvtransferpoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "1" enables transfers. Any other value, or none before the first dashboard
                // response, shows the snackbar instead.
                if ("1".equals(transfer_point_status)) {
                    Intent intent = new Intent(Home.this, TransferPoints.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    Snackbar snackbar = Snackbar.make(drawerLayout, "Transfer is not enabled in your account", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }
        });

        // rvstatus is static and starts as "". Before the first dashboard response, a tap
        // therefore opens StarlineGame. After a response with betting_status "0", the same tap
        // shows the "Coming Soon" snackbar instead.
        lvstarline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (rvstatus.equals("0")){
                    Snackbar snackbar = Snackbar.make(drawerLayout, "Coming Soon", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }else {
                    Intent intent = new Intent(Home.this, StarlineGame.class);
                    startActivity(intent);

                }

            }
        });

        wtsappChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // whatsappChannelUrl is null until loadAdminData succeeds, so taps before that, or
                // after a failed load, are ignored.
                if (whatsappChannelUrl != null) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(whatsappChannelUrl));
                    startActivity(i);
                }
            }
        });

        adlaypoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, AddPointActivity.class);
                startActivity(intent);
            }
        });

        lvwalletsattement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Statement.class);
                startActivity(intent);
            }
        });

        rlwallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, AddPointActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
        // The winning history and bid history entries both pass the extra "screen" with the value
        // "1" to their target screens.
        lvwinning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Winhistorystar.class);
                intent.putExtra("screen", "1");
                startActivity(intent);

            }
        });

        lvwallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, BithistoryStar.class);
                intent.putExtra("screen", "1");
                startActivity(intent);
            }
        });

        lvbankdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, PBankDetail.class);
                startActivity(intent);
            }
        });

        // All three UPI entries open UpiPayment and differ only in the upi_type extra they pass:
        // "1", "2" or "3".
        lvpaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, UpiPayment.class);
                intent.putExtra("upi_type", "1");
                startActivity(intent);
            }
        });

        lvgooglepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, UpiPayment.class);
                intent.putExtra("upi_type", "2");
                startActivity(intent);
            }
        });


        lvphonepe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, UpiPayment.class);
                intent.putExtra("upi_type", "3");
                startActivity(intent);
            }
        });


        // Logout asks for confirmation first. Only the positive button clears the session.
        tvlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder1 = new AlertDialog.Builder(Home.this);
                builder1.setMessage(R.string.logoutdailog);
                builder1.setCancelable(true);

                builder1.setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Removes five keys, including player_id and LoginNumber, so the
                                // next Home creation stores the fixed player id again.
                                // whatappnumber, countdown and withdraw_status are kept.
                                SharedPreferences settings = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.remove("userid");
                                editor.remove("player_id");
                                editor.remove("profile_pic");
                                editor.remove("pinenter");
                                editor.remove("LoginNumber");
                                editor.apply();

                                Intent intent = new Intent(Home.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        });
                builder1.setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
                // AlertDialog returns its buttons only after the dialog has been created and
                // shown, so this recolouring has to come after show().
                Button nbutton = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setTextColor(Color.parseColor("#88000000"));

            }
        });


        lvprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Profile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        // Shares share_msg as plain text. Before any dashboard response this is the empty string
        // it was initialised with.
        tvshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, share_msg);
                sendIntent.setType("text/plain");
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(sendIntent);
            }
        });

        tvratespp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // app_link stays empty until a dashboard response has set it.
                if (app_link.isEmpty()) {
                    return;
                }
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(app_link));
                startActivity(i);
            }
        });

        lvcontactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, ContactusActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });


        tvrates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Gamerates.class);
                intent.putExtra("screen", "1");
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });


        tvchangepssword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, ChangePossword.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

            }
        });
        lvequiery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, Enquiry.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });


        tvplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Howtoplay.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        tvnotices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Notice.class);
                startActivity(intent);
            }
        });



        // Dismissed right after it is created so it stays hidden until onCreate shows it for the
        // first dashboard request at the end.
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();

        prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        user_name = prefs.getString("user_name", null);
        mobile = prefs.getString("mobile", null);
        // whatappnumber was saved by an earlier dashboard response, so the contact numbers appear
        // before the new response arrives. On a first launch it is null.
        whatappnumber = prefs.getString("whatappnumber", null);


        phnumber.setText(whatappnumber);
        whatsnumber.setText(whatappnumber);


        appApi = ApiClient.getClient();

        // One vertical linear list. The adapter is attached only when a dashboard response is
        // parsed.
        rvfundhistory.setHasFixedSize(true);
        rvfundhistory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        try {
            // Reads this package's versionName from the package manager. If the lookup throws
            // NameNotFoundException, the stack trace is printed and currentVersion stays null.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences sharedpreferences = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The pinenter flag is cleared every time this screen is created, in addition to the
        // removals on logout and account block.
        editor.remove("pinenter");
        editor.apply();


        drawerLayout.setBackground(ContextCompat.getDrawable(this, R.color.white));

        imagelist = new ArrayList<>();


        player_id = prefs.getString("player_id", null);

        // When no player_id is stored, a fixed value is used and saved, so later launches send
        // that same value until logout removes it.
        if (prefs.getString("player_id", null) == null) {
            player_id = "playerid123123";

            SharedPreferences settings = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = settings.edit();
            editor1.putString("player_id", player_id);
            editor1.apply();

        }

        // A pull-to-refresh sends the same three-field body as onCreate. The spinner is stopped in
        // each response path of apigetdashboarddata.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToRefresh.setRefreshing(true);
                JsonObject internalObject = new JsonObject();
                internalObject.addProperty("app_key", AppConstent.app_key);
                internalObject.addProperty("user_id", userid);
                internalObject.addProperty("player_id", player_id);

                apigetdashboarddata(internalObject);
                pDialog.dismiss();
            }
        });

        // The slider request runs separately from the dashboard request. Either may finish first,
        // and neither waits for the other.
        apigetsliderimages(Home.this);


        // The dashboard body carries app_key, user_id and player_id. userid may be null if no user
        // is stored.
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("player_id", player_id);

        apigetdashboarddata(internalObject);
        // Retrofit on Android delivers enqueue callbacks on the main thread, so the response
        // cannot be handled before show() returns here. The callback's dismiss therefore always
        // comes after this show.
        pDialog.show();

        navView1.setNavigationItemSelectedListener(this);


    }

    /**
     * Mirrors the swipe handler: it shows the refresh spinner and re-sends the dashboard request
     * with the current userid and player_id.
     */
    private void refreshLayout() {
        swipeToRefresh.setRefreshing(true);
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("player_id", player_id);
        apigetdashboarddata(internalObject);
        pDialog.dismiss();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 101 is the one callPhoneNumber uses. On a grant, the call is retried
        // straight away. On a denial or an empty result array, nothing happens.
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhoneNumber();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        // Shows the static wallet_amt from the most recent response of any Home instance. Before
        // the first response it is null.
        tvwallet.setText(wallet_amt);
        super.onResume();
    }

    public void whatappcall() {

        // The stored number is appended after a fixed "91" prefix in a WhatsApp send link.
        String url = "https://api.whatsapp.com/send?phone=91" + whatappnumber;
        try {
            PackageManager pm = getPackageManager();
            // Checks that the package is installed. If it is not, getPackageInfo throws
            // NameNotFoundException and a toast is shown instead of opening the link.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }

    /**
     * ACTION_CALL needs CALL_PHONE. Without it, permission is requested with code 101 and this
     * method returns, and onRequestPermissionsResult calls it again once permission is granted.
     */
    public void callPhoneNumber() {
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Do not have permissions, request them now
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        101);
                return;
            }
            // Dials whatappnumber, which holds the dashboard's mobile_no once a response has
            // arrived. Any exception from starting the call is caught and printed.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + whatappnumber));
            startActivity(callIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The new locale is applied, then this activity finishes and restarts with its own intent so
     * it is rebuilt with the new language resources.
     */
    private void setNewLocale(String language) {
        App.localeManager.setNewLocale(this, language);
        finish();
        startActivity(getIntent());
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    private void setupViews() {
        imageSlider =  findViewById(R.id.imageSlider);
        // The slider is registered as a lifecycle observer so it follows this activity's
        // lifecycle. Its image list and the value 3000L are passed to setImageList.
        getLifecycle().addObserver(imageSlider);
        imageSlider.setImageList(this, imagelist, this, 3000L);

    }


    /**
     * Fetches slider image URLs. setupViews runs only when status is "true" and the array is
     * non-empty, so an empty sliderdata array leaves the slider untouched.
     */
    private void apigetsliderimages(Home view) {
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        // The list is cleared before the request, so each call fills it again from scratch.
        imagelist.clear();
        final Call<JsonObject> call1 = appApi.apigetsliderimages(internalObject);
        call1.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                if (response.isSuccessful()) {

                    try {

                        // The Gson body is serialised to text and parsed again with org.json, so
                        // missing keys throw JSONException.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        String status = object.getString("status");
                        // sliderdata is read before status is checked. If the key is absent, the
                        // exception skips everything below and nothing is shown.
                        JSONArray jsonArray1 = object.getJSONArray("sliderdata");

                        if (status.equals("true")) {

                            if (jsonArray1.length() != 0) {
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jobj = jsonArray1.getJSONObject(j);
                                    imagelist.add(jobj.getString("slider_image"));
                                }
                                setupViews();

                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    // Non-2xx replies: a 500 shows the internalserver message, and every other
                    // code shows the error404 message.
                    if (response.code() == 500) {
                        pDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(drawerLayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    } else {
                        pDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(drawerLayout, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached on network or conversion failures, where no HTTP response was received
                // at all.
                Snackbar snackbar = Snackbar.make(drawerLayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }


    /**
     * Sends the dashboard request asynchronously. All screen updates happen in its callback, which
     * also ends the refresh spinner and the progress dialog.
     */
    private void apigetdashboarddata(JsonObject jsonObject) {
        // The request body was already built by the caller, so clearing player_id here only
        // changes bodies built by later requests.
        if (prefs.getString("player_id", null) == null) {
            player_id = "";
        }


        final Call<JsonObject> call1 = appApi.apigetdashboarddata(jsonObject);
        call1.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                if (response.isSuccessful()) {

                    try {
                        // A Gson to org.json round trip. Every getString below throws
                        // JSONException if its key is absent, which ends in the catch at the
                        // bottom.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));

                        if (jsob.getString("status").equals("true")) {


                            // Each of these keys is required. One missing key stops parsing before
                            // the wallet text, the visibility changes and the list are updated.
                            roulette_show_status = jsob.getString("roulette_show_status");
                            account_block_status = jsob.getString("account_block_status");
                            user_current_version = jsob.getString("user_current_version");
                            user_minimum_version = jsob.getString("user_minimum_version");


                            pop_status = jsob.getString("pop_status");
                            messagebtn = jsob.getString("message");
                            link = jsob.getString("link");
                            app_date = jsob.getString("app_date");
                            wallet_amt = jsob.getString("wallet_amt");
                            transfer_point_status = jsob.getString("transfer_point_status");
                            mobile_no = jsob.getString("mobile_no");
                            rvstatus = jsob.getString("betting_status");
                            link_btn_text = jsob.getString("link_btn_text");
                            action_type = jsob.getString("action_type");
                            action_btn_text = jsob.getString("action_btn_text");
                            withdraw_status = jsob.getString("withdraw_status");
                            // whatappnumber takes the same mobile_no value as mobile_no. The call
                            // and WhatsApp actions use it.
                            whatappnumber =  jsob.getString("mobile_no");
                            share_msg =  jsob.getString("share_msg");
                            app_link =  jsob.getString("app_link");
                            // The stored countdown value replaces the field's default. The check
                            // below stores "1" whenever the current value equals "0".
                            countdown = prefs.getString("countdown", null);

                            phnumber.setText(whatappnumber);
                            whatsnumber.setText(whatappnumber);

                            if (countdown.equals("0")) {
                                SharedPreferences.Editor editor1 = prefs.edit();
                                editor1.putString("countdown", "1");
                                editor1.apply();
                            }
                            // Updates the wallet strip right away. onResume later re-applies the
                            // same static value.
                            tvwallet.setText(wallet_amt);


                            // The spinner is stopped here in the success path. The catch and error
                            // branches stop it themselves.
                            swipeToRefresh.setRefreshing(false);

                            String number = prefs.getString("LoginNumber", null);

                            // When the stored login number equals this fixed value, rvstatus is
                            // forced to "0" whatever betting_status said. The hide branch below
                            // then runs, and the adapter also receives "0".
                            if (number != null && number.equals("9000000000")) {
                                rvstatus = "0";
                                actionContainer.setVisibility(View.GONE);
                            }



                            // With rvstatus "0", the wallet, payment, transfer, starline and bank
                            // entries are all hidden. Any other value, such as "1", shows them.
                            // Both branches hide rlline and rlline1.
                            if (rvstatus.equals("0")) {
                                lvtransferpoints.setVisibility(View.GONE);
                                lvwinning.setVisibility(View.GONE);
                                lvwallet.setVisibility(View.GONE);
                                tvtextbank.setVisibility(View.GONE);
                                tvtextwallet.setVisibility(View.GONE);
                                lvstarline.setVisibility(View.GONE);
                                adlaypoint.setVisibility(View.GONE);
                                rlwallet.setVisibility(View.GONE);
                                lvbankdetails.setVisibility(View.GONE);
                                lvpaytm.setVisibility(View.GONE);
                                lvgooglepay.setVisibility(View.GONE);
                                lvphonepe.setVisibility(View.GONE);
                                lvaddmoney.setVisibility(View.GONE);
                                lvwalletsattement.setVisibility(View.GONE);
                                lvwithdrawfunds.setVisibility(View.GONE);
                                rlline.setVisibility(View.GONE);
                                rlline1.setVisibility(View.GONE);
                                actionContainer.setVisibility(View.GONE);


                            }else {
                                // The show branch makes tvrates, imgRates, tvplay and imgPlay
                                // visible, but the hide branch never hides them. They stay visible
                                // after any switch.
                                actionContainer.setVisibility(View.VISIBLE);
                                lvwallet.setVisibility(View.VISIBLE);
                                tvtextbank.setVisibility(View.VISIBLE);
                                tvtextwallet.setVisibility(View.VISIBLE);
                                rlwallet.setVisibility(View.VISIBLE);
                                tvrates.setVisibility(View.VISIBLE);
                                imgRates.setVisibility(View.VISIBLE);
                                tvplay.setVisibility(View.VISIBLE);
                                lvbankdetails.setVisibility(View.VISIBLE);
                                lvpaytm.setVisibility(View.VISIBLE);
                                lvgooglepay.setVisibility(View.VISIBLE);
                                lvphonepe.setVisibility(View.VISIBLE);
                                lvaddmoney.setVisibility(View.VISIBLE);
                                lvwalletsattement.setVisibility(View.VISIBLE);
                                lvwithdrawfunds.setVisibility(View.VISIBLE);
                                actionContainer.setVisibility(View.VISIBLE);
                                lvwinning.setVisibility(View.VISIBLE);
                                imgPlay.setVisibility(View.VISIBLE);
                                rlline.setVisibility(View.GONE);
                                rlline1.setVisibility(View.GONE);
                                lvtransferpoints.setVisibility(View.VISIBLE);


                            }

                            // Saved so the next onCreate can show the contact number before its
                            // own response arrives.
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("withdraw_status", withdraw_status);
                            editor.putString("whatappnumber", whatappnumber);
                            editor.apply();

                            // Every result entry must carry all ten keys. One missing key throws
                            // into the catch below, before the adapter is replaced, so the list on
                            // screen stays as it was.
                            // The list is rebuilt from scratch from the result array on every
                            // response, into a new list so the adapter on screen keeps its own.
                            homeModel = new ArrayList<>();
                            JSONArray mainjsonArray = jsob.getJSONArray("result");
                            for (int j = 0; j < mainjsonArray.length(); j++) {
                                JSONObject jobject = mainjsonArray.getJSONObject(j);
                                homeModel.add(new HomeModel(jobject.getString("game_id"),
                                        jobject.getString("game_name"),
                                        jobject.getString("game_name_hindi"),
                                        jobject.getString("open_time"),
                                        jobject.getString("close_time"),
                                        jobject.getString("msg"),
                                        jobject.getString("msg_status"),
                                        jobject.getString("open_result"),
                                        jobject.getString("close_result"),
                                        jobject.getString("web_chart_url")));


                            }
                            // The adapter receives the rvstatus value computed above, possibly
                            // forced to "0", and the shared progress dialog.
                            homeAdapter = new HomeMainAdapter(Home.this, homeModel, rvstatus, pDialog);

                            rvfundhistory.setAdapter(homeAdapter);
                            rvfundhistory.setAdapter(homeAdapter);



                            // account_block_status "0" clears userid, profile_pic and pinenter and
                            // opens LoginActivity. Unlike manual logout, player_id and LoginNumber
                            // are kept.
                            if (account_block_status.equals("0")) {

                                SharedPreferences.Editor editor1 = prefs.edit();

                                editor1.remove("userid");
                                editor1.remove("profile_pic");
                                editor1.remove("pinenter");
                                editor1.apply();
                                Intent intent = new Intent(Home.this, LoginActivity.class);
                                startActivity(intent);

                            }

                            pDialog.dismiss();


                        } else {

                            // A status other than "true" only dismisses the dialog. Fields,
                            // visibility and the list keep their previous values.
                            pDialog.dismiss();

                        }

                    } catch (JSONException e) {
                        // Any missing or mistyped key lands here after part of the fields may
                        // already have been updated. The list is only replaced if parsing reaches
                        // the adapter line.
                        swipeToRefresh.setRefreshing(false);
                        pDialog.dismiss();
                        e.printStackTrace();
                    }


                } else {
                    // Server error replies stop the spinner first, then show a message that
                    // depends on the status code.
                    swipeToRefresh.setRefreshing(false);
                    if (response.code() == 500) {
                        pDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(drawerLayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    } else {
                        pDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(drawerLayout, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure also stops the spinner and dismisses the dialog, so the
                // screen is not left in a loading state.
                swipeToRefresh.setRefreshing(false);
                Snackbar snackbar = Snackbar.make(drawerLayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }





    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Every menu item only closes the drawer. Returning false means the item is not displayed
        // as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }


    @Override
    public void onBackPressed() {
        // Trace: the first press shows the toast, sets exit and posts a reset 3000 ms later. A
        // second press within that window calls finishAffinity, and a press after it starts the
        // cycle again.
        if (exit) {
            finishAffinity(); // finish activity
        } else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            exit = true;
            // This Handler is bound to the main thread's looper, so the reset runs on the same
            // thread that reads exit.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);

        }


    }

    @Override
    public void onClick(Object data) {

    }

    private void generateToken() {
        // Fetches the current Firebase Cloud Messaging token asynchronously. On success it is
        // handed to saveToken, and on failure a toast is shown.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                saveToken(s);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(Home.this, "Token failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveToken(String token) {
        if (token != null) {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Map<String, String> map = new HashMap<>();
            map.put("token", token);

            firestore.collection("usersToken").add(map);
        }
    }

    /**
     * Subscribes this device to the messaging topic "RESULT".
     */
    private void subscribeToTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("RESULT");
    }

    private void checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip the request. Once it has been granted, no request is made.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

    }

    /**
     * registerForActivityResult must be called before the activity is started. A field initializer
     * runs at construction, which satisfies that rule. Only a denial leads to the settings dialog.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (!isGranted) {
                    afterDeniedPermission();
                }
            });

    private void loadAdminData() {
        // Reads the admin/adminData document once. If it is missing, fails to load or maps to
        // null, whatsappChannelUrl stays null.
        FirebaseFirestore.getInstance().collection("admin").document("adminData").get()
                .addOnSuccessListener(documentSnapshot -> {
                    if (documentSnapshot != null && documentSnapshot.exists()) {
                        AdminData adminData = documentSnapshot.toObject(AdminData.class);
                        if (adminData != null) {
                            whatsappChannelUrl = adminData.getWhtatsappChannelUrl();

                        }
                    }
                });
    }

    /**
     * Explains the denied notification permission and offers to open the app details settings
     * page, where the permission can be changed. "Not now" just closes the dialog.
     */
    private void afterDeniedPermission() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.notification_Permission)
                .setMessage(R.string.denied_Permission_notification)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI tells the system which app's details page to open.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);

                        startActivity(intent);
                    }
                })
                .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

    }


}
