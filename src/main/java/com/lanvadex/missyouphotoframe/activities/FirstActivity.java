/*
 * Start screen of the app. It goes fullscreen, starts loading a native ad, and asks at once for
 * read storage, write storage and camera permission with request code 101 if any of them is
 * missing. It then wires its buttons: the start button opens frame selection only when the terms
 * box is checked. The other buttons open the store, the privacy page, a share chooser, saved
 * creations and the rating page. When the network is up, it sends a GET request for JSON data
 * through the shared Volley queue in AppController, with separate listeners for the response and
 * the error. Pressing back opens ExitActivity instead of closing this screen.
 */
package com.lanvadex.missyouphotoframe.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import app.AppUtils;
import app.frames.common.listeners.NativeAdLoadListener;
import app.listeners.JsonErrorListener;
import app.listeners.JsonResponseListener;
import app.util.LoadingDialog;

import com.facebook.ads.NativeAd;
import com.lanvadex.missyouphotoframe.AppController;
import com.lanvadex.missyouphotoframe.R;

import org.json.JSONObject;

public class FirstActivity extends Activity {

    public NativeAd nativeAd;
    public ImageView startButton, moreButton;
    public TextView shareButton, myCreationButton, rateButton, privacyPolicyText;
    public CheckBox termsCheckBox;
    public LoadingDialog loadingDialog;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; this must run before setContentView to apply to the first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splashscreen1);
        PreferenceManager.getDefaultSharedPreferences(this);

        //loading dailog

        loadingDialog = new LoadingDialog(this);
        // Only the dialog's own controls can dismiss it, not a touch outside.
        loadingDialog.setCanceledOnTouchOutside(false);


        //native facebook ads

        nativeAd = new NativeAd(this, getResources().getString(R.string.face_native));
        // The listener gets this activity, so the ad can be shown in this screen once loaded.
        NativeAdLoadListener adListener = new NativeAdLoadListener(this);
        nativeAd.setAdListener(adListener);
        nativeAd.loadAd();

        // All three permissions are checked, and a single request covers all of them if even one
        // is denied.
        int permissionCheckRead = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
        int permissionCheckWrite = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int permissionCamera = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

        if (!(permissionCheckRead == PackageManager.PERMISSION_GRANTED && permissionCheckWrite == PackageManager.PERMISSION_GRANTED && permissionCamera == PackageManager.PERMISSION_GRANTED))
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", Manifest.permission.CAMERA}, 101);
        // ExitActivity later reads this same file.
        preferences = getSharedPreferences("Apps", Activity.MODE_PRIVATE);
        termsCheckBox = findViewById(R.id.chkbox);
        AnimationUtils.loadAnimation(this, R.anim.jump);

        startButton = findViewById(R.id.btn_start);
        shareButton = findViewById(R.id.btn_share);
        moreButton= findViewById(R.id.img_more);
        myCreationButton = findViewById(R.id.mycreationbtn);
        rateButton = findViewById(R.id.ratebtn);
        privacyPolicyText = findViewById(R.id.prvplc);

        SpannableString content = new SpannableString("Privacy Policy");
        // The underline covers the whole text, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network, tapping "more" does nothing and shows no message.
                if (AppUtils.isNetworkAvailable(FirstActivity.this)) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // The store page opens in its own task and is left out of the back history.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(goToMarket);
                }
            }
        });
        privacyPolicyText.setText(content);
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy.html"));
                startActivity(browserIntent);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The message carries this app's own package name, so the shared link always
                    // points to the installed app.
                    intent.putExtra(Intent.EXTRA_SUBJECT, "BikePhotoFrame");
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {

                }

            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frame selection is gated only by the checkbox; the permission result is not
                // checked here.
                if (termsCheckBox.isChecked()) {
                    startActivity(new Intent(FirstActivity.this, SelectFrameActivity.class));
                } else {
                    Toast.makeText(FirstActivity.this, "Please Confirm Privacy policy", Toast.LENGTH_SHORT).show();
                }

            }
        });
        myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstActivity.this, MyCreationActivity.class);
                startActivity(intent);
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(FirstActivity.this)) {
                    // The market scheme targets an installed store app; the catch below handles
                    // the case where none can open it.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // No store app installed: open the store page in a browser instead
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            }
        });
        // The request is skipped entirely when offline, so the response listener never runs.
        if (AppUtils.isNetworkAvailable(this)) {
            // GET request for the JSON data, tagged and added to the app's request queue
            Request<JSONObject> req = new JsonObjectRequest(Request.Method.GET, "https://appserver.example/utm_apps.php", null,
                    new JsonResponseListener(this), new JsonErrorListener(this));
            // The Application is created before any activity, so the instance is already set here.
            AppController controller = AppController.getInstance();
            // The literal is never empty, so the tag is always "json_obj_req"; a queue can cancel
            // requests by this tag.
            req.setTag(TextUtils.isEmpty("json_obj_req") ? AppController.TAG : "json_obj_req");
            // The first call creates the queue, and later calls reuse it.
            controller.getRequestQueue().add(req);
        }


    }

    @Override
    public void onDestroy() {
        // The ad is released before the activity tears down, so it holds no views past this point.
        nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back starts the exit screen on top of this activity rather than finishing it.
        startActivity(new Intent(this,ExitActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != 101) {
            return;
        }
        // Results arrive in the order requested: read storage, write storage, camera.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            }
            if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }
}
