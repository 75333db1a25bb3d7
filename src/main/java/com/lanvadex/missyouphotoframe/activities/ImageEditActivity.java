/*
 * Lets the user place a photo inside a chosen decorative frame, add text stickers, open panels for
 * brightness, filters and emoji, and then save the result. onCreate wires most buttons to onClick.
 * The grids, the frame, the back button and the brightness bar instead get listener or adapter
 * objects built with this activity, so those objects share its public views and fields. A photo
 * comes from the camera (request 1) or the gallery (request 2), and onActivityResult loads it into
 * photoImage and sets imageSelected, which onClick checks before starting SaveImageTask. Runtime
 * permissions use request codes 4 and 5, and onRequestPermissionsResult continues the camera or
 * gallery step once they are granted.
 */
package com.lanvadex.missyouphotoframe.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.AppUtils;
import app.adapters.DrawableGridAdapter;
import app.adapters.ThemeGridAdapter;
import app.listeners.BackClickListener;
import app.listeners.BrightnessChangeListener;
import app.listeners.EmojiItemClickListener;
import app.listeners.MainFrameTouchListener;
import app.listeners.NativeAdListener;
import app.listeners.SaveRunnable;
import app.listeners.ThemeItemClickListener;
import app.model.ThumbFrame;
import app.sticker.ImageStickerView;
import app.sticker.TextStickerView;
import app.textdialog.TextInputDialog;
import app.touch.ImageTouchListener;
import app.util.FontLoader;
import app.util.LoadingDialog;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeBannerAd;
import com.lanvadex.missyouphotoframe.R;
import com.lanvadex.missyouphotoframe.utility.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own click listener, and onClick dispatches by view id. The fields are public, and
 * the listener and adapter objects created in onCreate are each given this activity.
 */
public class ImageEditActivity extends Activity implements View.OnClickListener {
    public ImageStickerView controlsView;
    public ImageView emojiBack;
    public HorizontalListView emojiGrid;
    public RelativeLayout mainFrame;
    public ImageView photoImage;
    /**
     * Passed to TextInputDialog in onClick; each call adds a new TextStickerView to mainFrame
     * rather than changing an existing one.
     */
    public ImageEditCallback textStickerCallback;
    public ImageView backButton;
    public ImageView cameraButton;
    public ImageView brightnessButton;
    public SeekBar brightnessSeekBar;

    public RelativeLayout buttonLayout;

    public ImageView brightnessBack;
    public ImageView effectButton;
    public ImageView emojiButton;
    public Button saveButton;


    public RelativeLayout brightnessLayout;
    public RelativeLayout emojiLayout;

    public RelativeLayout filterLayout;

    public ImageView filterBack;

    public ImageView galleryButton;
    public LoadingDialog progressDialog;
    /**
     * Holds the launching intent's extras after onCreate, and is replaced by the result extras
     * when request code 20 returns.
     */
    public Bundle extras;
    /**
     * Read from the "FrmID" extra and used directly as a drawable resource id for frameImage.
     */
    public int frameId;
    public ImageView frameImage;
    /**
     * Starts false and becomes true only after a camera or gallery result has been handled; the
     * save button refuses to save while it is false.
     */
    public Boolean imageSelected;
    /**
     * Set in the gallery branch of onActivityResult; null when no filesystem path could be
     * resolved from the picked Uri.
     */
    public String imagePath;
    public ImageView overlayImage;
    public Random random;
    public ThemeGridAdapter themeAdapter;
    public HorizontalListView themeGrid;
    public ArrayList<ThumbFrame> themes;
    public ImageView themeImage;
    public ImageView textButton;

    public DrawableGridAdapter emojiAdapter;

    public float[] colorMatrix;



    /**
     * The callback reads mainFrame only when it runs, which happens after onCreate has assigned
     * it.
     */
    public ImageEditActivity() {
        this.imageSelected = false;
        this.textStickerCallback = new ImageEditCallback() {
            @Override
            public void addStickerAndCenterInCanvas(String text, int color, String fontName) {
                TextStickerView sticker = new TextStickerView(ImageEditActivity.this);
                sticker.textView.setText(text);
                sticker.textView.setTextColor(color);
                sticker.textView.setTypeface(FontLoader.getFont(ImageEditActivity.this, fontName));
                // WRAP_CONTENT sizes the sticker to its text, and CENTER_IN_PARENT puts every new
                // sticker at the middle of mainFrame, so several stickers added in a row start on
                // top of each other.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mainFrame.addView(sticker, params);
            }
        };


        // Twenty values read as four rows of five, with 1 at positions 0, 6, 12 and 18 and zeros
        // elsewhere; as a 4x5 color matrix this passes each channel through unchanged.
        this.colorMatrix = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    }

    /**
     * Returns true at once when CAMERA and WRITE_EXTERNAL_STORAGE are both granted. Otherwise it
     * requests only the missing ones under code 4 and returns false, and the answer arrives later
     * in onRequestPermissionsResult. Example: camera granted and storage not gives a request array
     * holding just WRITE_EXTERNAL_STORAGE.
     */
    public static boolean hasCameraAndStoragePermissions(ImageEditActivity activity) {
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
        int storagePermissionCheck = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        List<String> permissions = new ArrayList<>();
        if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.CAMERA");
        }
        if (permissions.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 4);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path;
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current image and imageSelected unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // The capture intent is started without an output Uri, so the result holds only the
            // small bitmap in the "data" extra, which is shown as it is.
            photoImage.setImageBitmap((Bitmap) data.getExtras().get("data"));
            // A new ImageTouchListener replaces the one set in onCreate, for the newly shown
            // picture.
            photoImage.setOnTouchListener(new ImageTouchListener());
        } else if (requestCode == 2) {
            // Resolve a file path from the picked content URI
            Uri imageUri = data.getData();
            // Uris that are not documents are resolved by scheme. A content Uri is queried through
            // FontLoader.getFilePath, except for Google Photos, where the last path segment is
            // taken as the path. A file Uri gives its own path, and any other scheme gives null.
            if (!DocumentsContract.isDocumentUri(this, imageUri)) {
                String scheme = imageUri.getScheme();
                if ("content".equalsIgnoreCase(scheme)) {
                    if ("com.google.android.apps.photos.content".equals(imageUri.getAuthority())) {
                        path = imageUri.getLastPathSegment();
                    } else {
                        path = FontLoader.getFilePath(this, imageUri, null, null);
                    }
                } else if ("file".equalsIgnoreCase(scheme)) {
                    path = imageUri.getPath();
                } else {
                    path = null;
                }
            } else if ("com.android.externalstorage.documents".equals(imageUri.getAuthority())) {
                // Document ids here look like "primary:DCIM/a.jpg". Splitting on ':' gives the
                // type "primary" and the relative part, so the path becomes the external storage
                // directory followed by "/DCIM/a.jpg". Any volume other than primary gives null.
                String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                } else {
                    path = null;
                }
            } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                // The downloads provider uses a numeric document id, which is appended to the
                // public downloads URI. Newer systems also give ids that are not numbers (such as
                // "msf:12"); those leave the path null.
                try {
                    path = FontLoader.getFilePath(this, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(imageUri))), null, null);
                } catch (NumberFormatException e) {
                    path = null;
                }
            } else if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                // A media document id such as "image:42" splits into "image", which selects the
                // Images collection, and "42", which is passed as the _id selection argument so
                // the query matches that one row.
                String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                path = FontLoader.getFilePath(this, contentUri, "_id=?", new String[]{split[1]});
            } else {
                path = null;
            }
            this.imagePath = path;
            // imagePath is null when no branch above could resolve a path; Glide then loads the
            // picked Uri itself. The "file:/" prefix is removed so Glide gets a plain filesystem path.
            loadImage(this.imagePath == null ? imageUri.toString() : this.imagePath.replace("file:/", ""));
            photoImage.setOnTouchListener(new ImageTouchListener());
        } else if (requestCode == 20) {
            extras = data.getExtras();
            // A true "ToHome" flag closes this screen too; otherwise nothing changes and
            // imageSelected is left as it was.
            if (extras.getBoolean("ToHome")) {
                finish();
                return;
            }
            return;
        } else {
            return;
        }
        // Also reached when the gallery path could not be resolved and Glide loaded the Uri
        // itself, so saving is then allowed as well.
        imageSelected = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_brightness:
                buttonLayout.setVisibility(View.VISIBLE);
                brightnessLayout.setVisibility(View.GONE);
                return;
            case R.id.back_emogy:
                buttonLayout.setVisibility(View.VISIBLE);
                emojiLayout.setVisibility(View.GONE);
                return;
            case R.id.back_filter:
                buttonLayout.setVisibility(View.VISIBLE);
                filterLayout.setVisibility(View.GONE);
                return;
            case R.id.iv_camera:
                hideControls();
                // Starts the camera directly under request code 1 without calling
                // hasCameraAndStoragePermissions; the code-4 permission path launches the same
                // intent after a grant.
                startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1);
                return;
            case R.id.iv_brightness:
                hideControls();
                buttonLayout.setVisibility(View.GONE);
                filterLayout.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_effect:
                hideControls();

                buttonLayout.setVisibility(View.GONE);
                filterLayout.setVisibility(View.VISIBLE);
                brightnessLayout.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.GONE);


                return;

            case R.id.iv_emogy:
                hideControls();
                buttonLayout.setVisibility(View.GONE);
                filterLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_gallery:
                hideControls();
                // Before Android M, permissions are granted at install, so the picker opens at
                // once. From M on, READ_EXTERNAL_STORAGE is checked at run time and requested
                // under code 5 when missing, and the picker is then opened from
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    pickImageFromGallery();
                    return;
                } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                    return;
                } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
                    return;
                } else {
                    return;
                }
            case R.id.iv_text:
                hideControls();
                // The dialog starts with empty text and reports back through textStickerCallback.
                new TextInputDialog(this, "", this.textStickerCallback).show();
                return;
            case R.id.ivSave:
                hideControls();
                // Without a photo the save is refused with a toast; the task starts only after
                // onActivityResult has set imageSelected.
                if (imageSelected) {
                    new SaveImageTask().execute();
                    return;
                } else {
                    Toast.makeText(this, "Please select Photo from gallery", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        this.extras = getIntent().getExtras();
        this.frameId = this.extras.getInt("FrmID");
        this.progressDialog = new LoadingDialog(this);
        // Touching outside the loading dialog does not dismiss it.
        this.progressDialog.setCanceledOnTouchOutside(false);

        this.buttonLayout = (RelativeLayout) findViewById(R.id.allbuttonlay);
        this.filterLayout = (RelativeLayout) findViewById(R.id.filterlay);
        this.brightnessLayout = (RelativeLayout) findViewById(R.id.brightnesslay);
        this.emojiLayout = (RelativeLayout) findViewById(R.id.emogylay);
        this.brightnessBack = (ImageView) findViewById(R.id.back_brightness);
        this.filterBack = (ImageView) findViewById(R.id.back_filter);
        this.emojiBack = (ImageView) findViewById(R.id.back_emogy);


        emojiBack.setOnClickListener(this);

        this.brightnessBack.setOnClickListener(this);
        this.filterBack.setOnClickListener(this);

        this.cameraButton = (ImageView) findViewById(R.id.iv_camera);
        this.cameraButton.setOnClickListener(this);
        this.galleryButton = (ImageView) findViewById(R.id.iv_gallery);
        this.galleryButton.setOnClickListener(this);
        this.textButton = (ImageView) findViewById(R.id.iv_text);
        this.textButton.setOnClickListener(this);

        this.brightnessButton = (ImageView) findViewById(R.id.iv_brightness);
        this.brightnessButton.setOnClickListener(this);

        this.effectButton = (ImageView) findViewById(R.id.iv_effect);
        this.effectButton.setOnClickListener(this);
        this.emojiButton = (ImageView) findViewById(R.id.iv_emogy);
        this.emojiButton.setOnClickListener(this);
        this.emojiGrid = (HorizontalListView) findViewById(R.id.grid_emogy);
        this.emojiAdapter = new DrawableGridAdapter(this, AppUtils.emojiIds);
        this.emojiGrid.setAdapter(this.emojiAdapter);
        this.emojiGrid.setOnItemClickListener(new EmojiItemClickListener(this));
        this.saveButton = (Button) findViewById(R.id.ivSave);
        this.saveButton.setOnClickListener(this);

        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.themeImage = (ImageView) findViewById(R.id.iv_Theme);
        // Index 0 pairs ic_panel_none with itself, and entries 1 to 15 pair drawable t<n> with
        // e<n> in order, so position n in themeGrid holds t<n>.
        this.themes = new ArrayList<>();
        this.themes.add(new ThumbFrame(R.drawable.ic_panel_none, R.drawable.ic_panel_none));
        this.themes.add(new ThumbFrame(R.drawable.t1, R.drawable.e1));
        this.themes.add(new ThumbFrame(R.drawable.t2, R.drawable.e2));
        this.themes.add(new ThumbFrame(R.drawable.t3, R.drawable.e3));
        this.themes.add(new ThumbFrame(R.drawable.t4, R.drawable.e4));
        this.themes.add(new ThumbFrame(R.drawable.t5, R.drawable.e5));
        this.themes.add(new ThumbFrame(R.drawable.t6, R.drawable.e6));
        this.themes.add(new ThumbFrame(R.drawable.t7, R.drawable.e7));
        this.themes.add(new ThumbFrame(R.drawable.t8, R.drawable.e8));
        this.themes.add(new ThumbFrame(R.drawable.t9, R.drawable.e9));
        this.themes.add(new ThumbFrame(R.drawable.t10, R.drawable.e10));
        this.themes.add(new ThumbFrame(R.drawable.t11, R.drawable.e11));
        this.themes.add(new ThumbFrame(R.drawable.t12, R.drawable.e12));
        this.themes.add(new ThumbFrame(R.drawable.t13, R.drawable.e13));
        this.themes.add(new ThumbFrame(R.drawable.t14, R.drawable.e14));
        this.themes.add(new ThumbFrame(R.drawable.t15, R.drawable.e15));
        this.themeGrid = (HorizontalListView) findViewById(R.id.grid_Theme);
        this.themeAdapter = new ThemeGridAdapter(this, this.themes);
        this.themeGrid.setAdapter(this.themeAdapter);
        this.themeGrid.setOnItemClickListener(new ThemeItemClickListener(this));
        this.overlayImage = (ImageView) findViewById(R.id.iv_Overlay);
        this.mainFrame = (RelativeLayout) findViewById(R.id.main_frm);
        // The frame is made square, with both sides set to the same value from
        // AppUtils.getScreenWidth.
        this.mainFrame.getLayoutParams().height = AppUtils.getScreenWidth(this);
        this.mainFrame.getLayoutParams().width = AppUtils.getScreenWidth(this);
        this.mainFrame.setOnTouchListener(new MainFrameTouchListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.photoImage = (ImageView) findViewById(R.id.iv_img);
        this.photoImage.setOnClickListener(this);
        this.photoImage.setOnTouchListener(new ImageTouchListener());
        this.frameImage = (ImageView) findViewById(R.id.iv_frm);
        // frameId comes straight from the intent, so it must be a drawable id in this app's
        // resources; getDrawable throws Resources.NotFoundException for an id it cannot find.
        this.frameImage.setImageDrawable(getResources().getDrawable(this.frameId));

        this.brightnessSeekBar = (SeekBar) findViewById(R.id.seek_brightness);
        this.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessChangeListener(this));
            // The placement id comes from the face_native_banner string resource, and
            // NativeAdListener is given both this activity and the ad.
            NativeBannerAd nativeBannerAd =new NativeBannerAd(this, getResources().getString(R.string.face_native_banner));
            nativeBannerAd.setAdListener(new NativeAdListener(this,nativeBannerAd));
            nativeBannerAd.loadAd();


    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4:
                // Both entries start as granted because hasCameraAndStoragePermissions asks only
                // for missing permissions, so one left out of the request was already granted. The
                // real results are then written over these defaults. Example: if only CAMERA was
                // requested and denied, storage stays granted and camera is denied, so the check
                // below fails.
                Map<String, Integer> perms = new HashMap<>();
                perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
                // An empty result array, as when the request is interrupted, leaves the method
                // without any action.
                if (grantResults.length > 0) {
                    int i = 0;
                    while (i < permissions.length) {
                        perms.put(permissions[i], grantResults[i]);
                        i++;
                    }
                    if (perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        Log.d("EditActivity", "sms & location services permission granted");
                        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1);
                        return;
                    }
                    Log.d("EditActivity", "Some permissions are not granted ask again ");
                    // When the system would still show a rationale for either permission, a dialog
                    // offers OK, which calls hasCameraAndStoragePermissions and so issues the
                    // code-4 request again. Otherwise a toast points the user to settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("SMS and Location Services Permission required for this app").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        hasCameraAndStoragePermissions(ImageEditActivity.this);
                                        return;
                                    default:
                                        return;
                                }
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This negative-button listener never receives BUTTON_POSITIVE, so
                                // Cancel only closes the dialog.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        hasCameraAndStoragePermissions(ImageEditActivity.this);
                                        return;
                                    default:
                                        return;
                                }
                            }
                        }).create().show();
                        return;
                    }
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 5:
                // Indexes grantResults without a length check, which assumes the single
                // READ_EXTERNAL_STORAGE result is present. A denial is asked again only while the
                // system still shows the request, not after "don't ask again".
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                    return;
                } else if (shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Walks every direct child of mainFrame and turns off the controls of each image or text
     * sticker, leaving other children untouched. It runs before each tool action in onClick and
     * from onResume.
     */
    public void hideControls() {
        int i = 0;
        while (i < this.mainFrame.getChildCount()) {
            if (this.mainFrame.getChildAt(i) instanceof ImageStickerView) {
                ((ImageStickerView) this.mainFrame.getChildAt(i)).setControlsVisibility(false);
            }
            if (this.mainFrame.getChildAt(i) instanceof TextStickerView) {
                ((TextStickerView) this.mainFrame.getChildAt(i)).setControlsVisibility(false);
            }
            i++;
        }
    }

    /**
     * Opens the system picker on the external image collection under request code 2; the chosen
     * Uri is resolved in onActivityResult.
     */
    public final void pickImageFromGallery() {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stickers come back from another screen with their controls hidden.
        hideControls();
    }

    /**
     * Accepts either a filesystem path or a Uri string. Glide decodes it as a bitmap, scales it
     * with fitCenter to fit inside photoImage and loads it asynchronously, so photoImage can
     * change after this method returns.
     */
    private void loadImage(String imgPath) {

        Glide.with(this)
                .asBitmap()
                .load(imgPath)
                .fitCenter()
                .into(photoImage);


    }

    /**
     * Implemented by textStickerCallback, with one call per confirmed text carrying the text, its
     * color and a font name that FontLoader.getFont turns into a typeface.
     */
    public interface ImageEditCallback {
        void addStickerAndCenterInCanvas(String text, int color, String fontName);
    }

    /**
     * Started from the save button. doInBackground does no saving itself; it posts a SaveRunnable
     * built with this task to the UI thread. onPostExecute, also on the UI thread, turns off
     * mainFrame's drawing cache and opens ImageSharingActivity.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Lets SaveRunnable, which receives only this task, reach the enclosing activity.
         */
        public final ImageEditActivity activity = ImageEditActivity.this;

        public SaveImageTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            ImageEditActivity.this.runOnUiThread(new SaveRunnable(this));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ImageEditActivity.this.mainFrame.setDrawingCacheEnabled(false);
            Intent intent = new Intent(ImageEditActivity.this.getApplicationContext(), ImageSharingActivity.class);
            // Clears the shared AppUtils.showInterstitial flag just before ImageSharingActivity
            // starts.
            AppUtils.showInterstitial = false;
            ImageEditActivity.this.startActivity(intent);
        }


    }
}
