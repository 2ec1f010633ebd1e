/*
 * Loads a payment page passed in by the launching screen and reports back through the activity
 * result. The page runs in a WebView with JavaScript enabled. Its WebViewClient ends the screen
 * with payment_status true when the configured success URL is reached, and hands app-scheme links
 * to installed apps. After each page load it injects a script that wires a share link to the
 * WebAppInterface bridge. The bridge turns a base64 image taken from the page into a PNG in the
 * cache directory and offers it through a share chooser.
 */
package com.galrevex.android.APPActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.galrevex.android.R;
import com.galrevex.android.Utility.AppConstent;

import java.io.File;
import java.io.FileOutputStream;

public class PayWebActivity extends AppCompatActivity {
    public static final String TAG = "MyTag";
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Both come from the launching intent and must be non-empty, otherwise the screen closes at
     * once.
     */
    private String paymentUrl, orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

       
        paymentUrl = getIntent().getStringExtra("payment_url");
        orderId = getIntent().getStringExtra("order_id");
        // Checked before any WebView setup, so a bad launch never loads a page.
        if (orderId == null || orderId.isEmpty() || paymentUrl == null || paymentUrl.isEmpty()) {
            Toast.makeText(this, "Try Again!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        Log.d(TAG, "onCreate: Payment Url : "+ paymentUrl);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);

        // Exposes WebAppInterface to page scripts as the global object Android, which the injected
        // script calls.
        webView.addJavascriptInterface(new WebAppInterface(), "Android");
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                // Only an exact match on the success URL ends the screen; a different query string
                // or a trailing slash does not.
                if (url.equals(AppConstent.PAYMENT_SUCCESS_URL)) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("payment_status", true);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                    return true;
                } else if (url.startsWith("upi://") || url.startsWith("paytmmp://") || url.contains("intent://")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            // When no installed app resolves the intent, its browser_fallback_url
                            // extra is loaded in the page if present.
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (fallbackUrl != null) {
                                view.loadUrl(fallbackUrl);
                            } else {
                                Toast.makeText(PayWebActivity.this, "No UPI/Paytm app found!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        return true;
                    } catch (Exception e) {
                        Log.d(TAG, "shouldOverrideUrlLoading: "+e.getMessage());
                        Toast.makeText(PayWebActivity.this, "Payment Failed", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }

                // Every other URL is loaded in this WebView instead of an outside browser.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // Runs after every page finish, so listeners are attached again on each load,
                // including reloads of the same page.
                injectJavaScript();
            }
        });

        webView.loadUrl(paymentUrl);

        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void injectJavaScript() {
        // On a click of an anchor whose text matches the share label, the script uses a regex to
        // pull the qrCodeData string out of the source of the page's shareQRCode function. If the
        // function or the match is missing, the thrown error is routed to showToast.
        String js = "javascript:(function() {" +
                "   var elements = document.getElementsByTagName('a');" +
                "   for (var i = 0; i < elements.length; i++) {" +
                "       if (elements[i].innerText.trim() === 'Share Google Pay') {" +
                "           elements[i].addEventListener('click', function(event) {" +
                "               event.preventDefault();" +
                "               try {" +
                "                   var qrCodeData = shareQRCode.toString().match(/const qrCodeData = \"(.*?)\"/)[1];" +
                "                   Android.shareQRCode(qrCodeData);" +
                "               } catch (err) {" +
                "                   Android.showToast('QR Code not found!');" +
                "               }" +
                "           });" +
                "       }" +
                "   }" +
                "})()";
        webView.loadUrl(js);
    }

    public class WebAppInterface {
        @JavascriptInterface
        public void shareQRCode(String qrBase64) {
            // A data URL carrying a relative path prefix is normalised to start with data:, so the
            // next regex can strip the header.
            qrBase64 = qrBase64.replace("data:../Qrcode/","data:");
          Log.d(TAG, "QR Base64 Received: " + qrBase64);

            // Removes a header such as data:image/png;base64, leaving only the payload. A string
            // without that header is decoded as it stands.
            String cleanedBase64 = qrBase64.replaceFirst("^data:image/[a-zA-Z]+;base64,", "").trim();

            try {
                byte[] decodedBytes = Base64.decode(cleanedBase64, Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not an image; the exception that
                // compress then throws is caught below.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                // The file name is fixed, so each share overwrites the previous image.
                File cachePath = new File(getCacheDir(), "qr_code.png");
                try (FileOutputStream stream = new FileOutputStream(cachePath)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }

                // The authority must match a FileProvider declared in the manifest under the
                // package name plus .fileprovider, or getUriForFile throws.
                Uri imageUri = FileProvider.getUriForFile(PayWebActivity.this, getPackageName() + ".fileprovider", cachePath);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // The read grant lets the receiving app open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share QR Code"));

            } catch (Exception e) {
                Log.e(TAG, "Error converting QR Base64 to Image", e);
                Toast.makeText(PayWebActivity.this, "Failed to share QR Code", Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public void showToast(String message) {
            Log.d(TAG, "showToast: "+message);
            runOnUiThread(() -> Toast.makeText(PayWebActivity.this, message, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. Only when there is no earlier page does it close
        // the screen and set the result.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            Intent  resultIntent = new Intent();
            resultIntent.putExtra("payment_status",true);
            setResult(Activity.RESULT_OK,resultIntent);
            finish();
        }
    }
}
