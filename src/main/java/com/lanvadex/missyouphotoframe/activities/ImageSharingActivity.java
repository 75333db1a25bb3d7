/*
 * Shows a saved picture whose path arrives through the static AppUtils.selectedPath and lets the
 * user send it to WhatsApp, Facebook, Twitter, Instagram or any app through a chooser. onCreate
 * reads that path once, decoding it into the bitmap field for sharing and loading it separately
 * with Glide for display, so the path must be set before the activity starts. Every button is
 * routed through the single clickListener, and each share method first writes the bitmap into
 * MediaStore with saveImageUri, stopping if that returns null. The Facebook, Twitter and Instagram
 * methods call checkAppInstall to aim the intent at that app's activity, while the WhatsApp method
 * relies on catching ActivityNotFoundException. A rating dialog is shown on creation while the
 * "ratedia" preference is 1.
 */
package com.lanvadex.missyouphotoframe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.lanvadex.missyouphotoframe.R;

import app.AppUtils;
import app.listeners.NoOpClickListener;
import app.listeners.RateDialogListener;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ImageSharingActivity extends Activity {

    /**
     * Full-size decode of the saved file, used by every share button; it is null when the file
     * can't be decoded, which saveImageUri turns into a toast instead of a share.
     */
    public Bitmap bitmap;
    public ImageView instagramButton;
    public ImageView twitterButton;
    public ImageView facebookButton;
    public ImageView whatsappButton;
    public ImageView backButton;
    public ImageView moreButton;
    public ImageView mainImage;
    public TextView savedPathText;
    public CardView shareCard;
    public String savedPath;
    /**
     * The "RatePref" preferences file, read here only for the rating-dialog flag.
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share_image);
        preferences = getSharedPreferences("RatePref", MODE_PRIVATE);

        shareCard = (CardView) findViewById(R.id.img_share);
        whatsappButton = (ImageView) findViewById(R.id.whatsapp);
        facebookButton = (ImageView) findViewById(R.id.facebook);
        instagramButton = (ImageView) findViewById(R.id.insta);
        twitterButton = (ImageView) findViewById(R.id.twitter);
        moreButton = (ImageView) findViewById(R.id.more);
        mainImage = (ImageView) findViewById(R.id.main_Image);
        backButton = (ImageView) findViewById(R.id.img_back);
        savedPathText = (TextView) findViewById(R.id.txt_savedpath);

        whatsappButton.setOnClickListener(clickListener);
        facebookButton.setOnClickListener(clickListener);
        instagramButton.setOnClickListener(clickListener);
        twitterButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        // The assignment inside the call keeps savedPath equal to AppUtils.selectedPath;
        // BitmapFactory decodes synchronously on the main thread, while Glide loads the same file
        // asynchronously only for the ImageView.
        bitmap = BitmapFactory.decodeFile(savedPath = AppUtils.selectedPath);
        Glide.with(this).load(AppUtils.selectedPath).into(mainImage);

        savedPathText.setText("Saved Path- "+savedPath );

        // getInt returns the default 1 when the key has never been written, so the dialog appears
        // on a first launch and keeps appearing until some other value is stored under "ratedia".
        if (preferences.getInt("ratedia", 1) == 1) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            //RATING
            alert.setPositiveButton(R.string.ok, new RateDialogListener(this));

            alert.setNegativeButton(R.string.cancel, new NoOpClickListener(this));

            AlertDialog alertDialog = alert.create();
            alertDialog.setTitle(getResources().getString(R.string.app_name));
            alertDialog.setMessage("Do you Like App..?");

            Drawable resizedImage = getResources().getDrawable(R.drawable.logo);
            alertDialog.setIcon(resizedImage);
            alertDialog.show();
        }

        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP removes the activities above an existing FirstActivity in the task, so
                // back from it doesn't return here, and finish drops this screen in case no such
                // instance existed.
                startActivity(new Intent(ImageSharingActivity.this, FirstActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
    }

    /**
     * Created by a field initializer, which runs in the constructor before onCreate, so it is
     * already non-null when onCreate attaches it; the buttons are told apart only by view id, and
     * unknown ids do nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.whatsapp:
                    shareOnWhatsApp(bitmap);
                    break;
                case R.id.facebook:
                    shareOnFacebook(bitmap);
                    break;
                case R.id.twitter:
                    shareOnTwitter(bitmap);
                    break;
                case R.id.insta:
                    shareOnInstagram(bitmap);
                    break;
                case R.id.more:
                    // Uses the application context for both the MediaStore insert and the failure
                    // toast; a null Uri makes shareMoreImg return without opening the chooser.
                    shareMoreImg(saveImageUri(getApplicationContext(),bitmap));
                    break;
                case R.id.img_back:
                    onBackPressed();
                    break;
            }
        }
    };
    /**
     * Writes the bitmap into the shared image store and returns its content Uri, which other apps
     * can open without file access to this app's path; null when that fails.
     */
    public Uri saveImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String path = null;
        // The bitmap is null when the saved file can't be read (deleted, or its path lost with
        // the process), and insertImage returns null when the insert fails: nothing is shared
        // then, and the user is told.
        if (inImage != null) {
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        }
        if (path == null) {
            Toast.makeText(inContext, "Image could not be shared", Toast.LENGTH_SHORT).show();
            return null;
        }
        return Uri.parse(path);
    }

    public void shareMoreImg(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        // createChooser shows the app picker on every share, even when the user has set a default
        // app for image sends.
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    public void shareOnWhatsApp(Bitmap bitmapImage) {
        // The link's id is built from getPackageName(), so it follows whatever package the app is
        // installed under.
        String textToShare= "Download and Share app with friends https://play.google.com/store/apps/details?id="+getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        // setPackage sends the share to WhatsApp alone.
        share.setPackage("com.whatsapp"); // package name of whatsapp
        share.putExtra(Intent.EXTRA_TEXT, textToShare);
        Uri uri = saveImageUri(ImageSharingActivity.this, bitmapImage);
        if (uri == null) {
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);

        // Because setPackage limits the intent to WhatsApp, startActivity throws
        // ActivityNotFoundException when that app is absent, and the catch is how a missing app is
        // detected; the image has already been inserted by this point.
        try {
            startActivity(share);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(ImageSharingActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }


    public void shareOnFacebook(Bitmap bitmapImage) {

        Intent facebookIntent = new Intent(Intent.ACTION_SEND);
        facebookIntent.setType("image/*");
        Uri uri = saveImageUri(ImageSharingActivity.this, bitmapImage);
        if (uri == null) {
            return;
        }
        facebookIntent.putExtra(Intent.EXTRA_STREAM, uri);
        facebookIntent.setPackage("com.facebook.katana");
        // checkAppInstall both tests for the app and rewrites the intent with an explicit class
        // name, so it has to run before startActivity.
        boolean installed = checkAppInstall("com.facebook.katana", facebookIntent);
        if (installed) {
            startActivity(facebookIntent);
        }
        else {
            Toast.makeText(ImageSharingActivity.this, "Facebool App is not installed", Toast.LENGTH_SHORT).show();
        }

    }

    public void shareOnTwitter(Bitmap bitmapImage) {


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        Uri uri = saveImageUri(ImageSharingActivity.this, bitmapImage);
        if (uri == null) {
            return;
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setPackage("com.twitter.android");

        // Same pattern as shareOnFacebook: the check also turns the intent into an explicit one
        // when it succeeds.
        boolean installed = checkAppInstall("com.twitter.android", shareIntent);
        if (installed) {
            startActivity(shareIntent);
        }
        else {
            Toast.makeText(ImageSharingActivity.this, "Twitter App is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareOnInstagram(Bitmap bitmapImage) {

        Intent instaIntent = new Intent(Intent.ACTION_SEND);
        instaIntent.setType("image/*");
        Uri uri = saveImageUri(ImageSharingActivity.this, bitmapImage);
        if (uri == null) {
            return;
        }
        instaIntent.putExtra(Intent.EXTRA_STREAM, uri);
        instaIntent.setPackage("com.instagram.android");

        boolean installed = checkAppInstall("com.instagram.android", instaIntent);
        if (installed) {
            startActivity(instaIntent);
        }
        else {
            Toast.makeText(ImageSharingActivity.this, "Instagram App is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    // Points the intent at the first activity of the given package that handles it; returns whether one was found.
    public boolean checkAppInstall (String packageName, Intent intent) {
        boolean found = false;
        PackageManager packageManager = getPackageManager();
        // Since every caller sets the package first, the query only returns that package's
        // activities; MATCH_DEFAULT_ONLY keeps those accepting CATEGORY_DEFAULT, the ones an
        // implicit startActivity could reach.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo info : resolveInfoList) {
            // startsWith is a prefix test, so "com.twitter.android" would also match
            // "com.twitter.android.x", but with the package already set on the intent only the
            // exact name comes back.
            if (info.activityInfo.packageName.startsWith(packageName)) {
                ActivityInfo activityInfo = info.activityInfo;
                // The first match wins and the intent is changed in place to name that activity;
                // an empty result list leaves the intent untouched and returns false.
                intent.setClassName(activityInfo.packageName, activityInfo.name);
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
