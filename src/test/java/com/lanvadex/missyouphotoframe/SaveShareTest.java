/*
 * Tests saving, the share screen and My Creations under Robolectric with native graphics, so real
 * bitmaps are drawn, written, decoded and compared. Save is run end to end from the editor. The
 * share screen is opened directly by setting the static AppUtils.selectedPath, the same field the
 * editor's save and My Creations' grid set before starting it. Dialog buttons go through press(),
 * which drains the main looper so their handlers run before the next assertion. The application's
 * started-activity queue and latest toast serve as the record of what each action did.
 * FullMediaStore is registered under the media store authority to exercise the case where an image
 * cannot be placed in the store.
 */
package com.lanvadex.missyouphotoframe;

import static com.lanvadex.missyouphotoframe.EditorTest.openEditor;
import static com.lanvadex.missyouphotoframe.EditorTest.photoFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import app.AppUtils;

import com.lanvadex.missyouphotoframe.activities.FirstActivity;
import com.lanvadex.missyouphotoframe.activities.ImageEditActivity;
import com.lanvadex.missyouphotoframe.activities.ImageSharingActivity;
import com.lanvadex.missyouphotoframe.activities.MyCreationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Jobs 11 to 13: save, the share screen and My Creations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved images are expected directly in this folder under the public Pictures directory, and
     * several tests create, read or delete files in it.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Miss You Photo Frame");

    /** Presses a dialog button; the dialog hands the press on through its handler. */
    private static void press(android.app.Dialog dialog, int which) {
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)).performClick();
        // A dialog button hands its press to a handler message, so the looper must be drained
        // before the caller can see what the press did.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextActivity() {
        // Consumes the next recorded start, and throws a NullPointerException if nothing was
        // started.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private ImageSharingActivity openShare(String path) {
        // The share screen reads the image path from this static field while it is created, so the
        // field must be set before the activity is built.
        AppUtils.selectedPath = path;
        ImageSharingActivity share = Robolectric.buildActivity(ImageSharingActivity.class).setup().get();
        // Drains posted work, such as showing the rating dialog, before the test inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return share;
    }

    @Test
    public void saveWritesFramedPhotoIntoPicturesAndOpensShareScreen() throws Exception {
        ImageEditActivity editor = openEditor(R.drawable.frame_1);
        editor.saveButton.performClick();
        // No photo has been picked yet, so save only shows this toast.
        assertEquals("Please select Photo from gallery", ShadowToast.getTextOfLatestToast());

        editor.cameraButton.performClick();
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Answers the camera request with a 60x60 solid blue bitmap in the "data" extra, the form
        // in which a camera returns a thumbnail result.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(app).clearNextStartedActivities();
        // Clearing the queue and the path means the start and path checked below can only come
        // from this save.
        AppUtils.selectedPath = null;
        editor.saveButton.performClick();
        // The save completes through the looper, so the test idles until a start is recorded,
        // which must be the share screen.
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        File saved = new File(AppUtils.selectedPath);
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // A pixel near the top-left corner of the frame drawable is the reference colour for the
        // border.
        int frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.frame_1).getPixel(5, 5);
        // The saved corner's red channel may be at most 7 above the frame's, and the centre must
        // be strongly blue. Together these show the frame is drawn around the blue photo.
        assertTrue(Color.red(image.getPixel(2, 2)) - Color.red(frame) < 8 && Color.blue(image.getPixel(image.getWidth() / 2, image.getHeight() / 2)) > 240);
        // The saved file must also have been handed to the media scanner so that galleries can
        // find it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertEquals(ImageSharingActivity.class.getName(), nextActivity());
    }

    @Test
    public void shareScreenAsksRatingAndSendsImageToEachApp() throws Exception {
        String path = photoFile(Color.RED).getPath();
        ImageSharingActivity share = openShare(path);
        assertEquals("Saved Path- " + path, share.savedPathText.getText().toString());
        // Opening the share screen shows the rating dialog without any click.
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        press(rate, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.lanvadex.missyouphotoframe", shadowOf(app).getNextStartedActivity().getDataString());
        // With a network, the positive press opens the store page and stores 2 under "ratedia".
        // The offline test stores 1 after the same press, so the value tells the two outcomes
        // apart.
        assertEquals(2, share.preferences.getInt("ratedia", 0));

        share.moreButton.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The image travels as the stream extra of the chooser's inner send intent. A content
        // scheme means a provider URI was sent rather than a file path.
        Uri sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", sent.getScheme());

        ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.Composer");
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        // Registers two activities that accept ACTION_SEND of any image type, so the package
        // manager resolves them as installed. The other two share targets stay unregistered.
        for (ComponentName installed : new ComponentName[]{twitter, whatsapp}) {
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(installed);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(installed, filter);
        }
        // With checkActivities on, Robolectric throws ActivityNotFoundException for a start that
        // no registered activity resolves, instead of quietly recording it.
        shadowOf(app).checkActivities(true);
        share.twitterButton.performClick();
        Intent toTwitter = shadowOf(app).getNextStartedActivity();
        assertEquals(twitter, toTwitter.getComponent());
        assertEquals("content", ((Uri) toTwitter.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        share.whatsappButton.performClick();
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getPackage());
        // The second target is addressed by package only, and each button starts exactly one
        // intent, so the queue is now empty.
        assertNull(shadowOf(app).getNextStartedActivity());
        share.facebookButton.performClick();
        // A target that is not registered gets a toast instead of a start.
        assertEquals("Facebool App is not installed", ShadowToast.getTextOfLatestToast());
        share.instagramButton.performClick();
        assertEquals("Instagram App is not installed", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.home).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with CLEAR_TOP and the share screen finishes itself, so no screens are
        // left above home.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());
    }

    /** A media store that takes no files, so an image can't be put in it. */
    public static class FullMediaStore extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        /**
         * insert hands back a URI, but openFile is not overridden, so opening a stream for that
         * URI throws FileNotFoundException and the image bytes cannot be written.
         */
        public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void imageThatCantBeReadOrStoredIsNotShared() throws Exception {
        // This file was never written, so reading the image fails and nothing is started.
        ImageSharingActivity share = openShare(new File(folder, "gone.jpg").getPath());
        share.whatsappButton.performClick();
        assertEquals("Image could not be shared", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // From here on, media store calls in this test reach FullMediaStore.
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        share = openShare(photoFile(Color.RED).getPath());
        // Resets the toast record so the toast from the first half cannot satisfy the assertion
        // below.
        ShadowToast.reset();
        share.moreButton.performClick();
        assertEquals("Image could not be shared", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void ratingWithoutNetworkAsksAgainAndCancelJustCloses() throws Exception {
        String path = photoFile(Color.RED).getPath();
        // The network is cleared before the screen opens, so the first rating press happens
        // offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ImageSharingActivity share = openShare(path);
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Offline, the positive press stores 1 instead of 2.
        assertEquals(1, share.preferences.getInt("ratedia", 0));

        share = openShare(path);
        android.app.Dialog again = ShadowDialog.getLatestDialog();
        // Because the stored value is still 1, opening the screen again shows the rating dialog
        // again.
        assertTrue(again.isShowing());
        press(again, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(again.isShowing());
        // Cancel only closes the dialog and leaves the stored value unchanged.
        assertEquals(1, share.preferences.getInt("ratedia", 0));
        share.backButton.performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void myCreationsListsOpensAndDeletesSavedImages() throws Exception {
        // Creates the Pictures subfolder if it is absent so the copies below have somewhere to go.
        folder.mkdirs();
        File kept = new File(folder, "kept.jpg");
        File doomed = new File(folder, "doomed.jpg");
        Files.copy(photoFile(Color.RED).toPath(), kept.toPath());
        Files.copy(photoFile(Color.GREEN).toPath(), doomed.toPath());
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(2, creations.adapter.getCount());
        // Two saved files mean the grid has items and the empty label is hidden.
        assertFalse(creations.emptyText.isShown());

        // The test does not assume a list order, so the row is located by its file path.
        int position = creations.imagePaths.indexOf(doomed.getPath());
        // Builds the row view directly so its delete button can be clicked without laying out the
        // grid.
        android.view.View row = creations.adapter.getView(position, null, creations.gridView);
        assertEquals("doomed.jpg", ((TextView) row.findViewById(R.id.textview)).getText().toString());
        row.findViewById(R.id.delete).performClick();
        // The negative button keeps the file. Only the later positive press deletes it and removes
        // it from the adapter.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(doomed.exists());
        row.findViewById(R.id.delete).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(doomed.exists());
        assertEquals(1, creations.adapter.getCount());

        GridView grid = creations.gridView;
        // After the deletion only the kept image remains, at position 0. Tapping it sets
        // selectedPath and opens the share screen.
        grid.performItemClick(null, 0, 0);
        assertEquals(kept.getPath(), AppUtils.selectedPath);
        assertEquals(ImageSharingActivity.class.getName(), nextActivity());
    }

    @Test
    public void emptyCreationsShowEmptyTextAndBackGoesHome() {
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // With no saved images in the folder, the empty label is shown.
        assertTrue(creations.emptyText.isShown());
        creations.backButton.performClick();
        assertEquals(FirstActivity.class.getName(), nextActivity());
        assertTrue(creations.isFinishing());
    }
}
