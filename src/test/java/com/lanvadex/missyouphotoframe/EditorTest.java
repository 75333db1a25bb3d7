/*
 * Robolectric tests that drive the frame list and the editor through their real views and check
 * what the user would see. Helpers open the editor with a frame id extra, write a one-colour PNG
 * file, and build multi-pointer MotionEvents at given coordinates. The tests cover choosing a
 * frame, taking a camera photo and gesturing on it, the gallery permission flow and the kinds of
 * URI a pick can return, the tool panels and brightness bar, and the theme grid. Native graphics
 * mode is used so bitmaps are really drawn and their pixels can be read back.
 */
package com.lanvadex.missyouphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;

import com.lanvadex.missyouphotoframe.activities.ImageEditActivity;
import com.lanvadex.missyouphotoframe.activities.SelectFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/** Jobs 5 to 8: the frame list, and the editor's photo, brightness and themes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    static ImageEditActivity openEditor(int frameId) {
        // FrmID is the extra the frame list sends, as the first test checks. setup() takes the
        // activity through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class).putExtra("FrmID", frameId);
        return Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
    }

    /** A 40x40 photo of one colour, as a file. */
    static File photoFile(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The varargs are x,y pairs, one per pointer, with pointer ids 0, 1, and so on. For example,
     * touch(ACTION_MOVE, 10, 10, 10, 50) is two fingers.
     */
    static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Any pointer-index bits come from the caller's action. Down time equals event time, and
        // there is no meta state or edge flags.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void frameListOpensEditorWithTappedFrame() {
        SelectFrameActivity list = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        GridView grid = list.findViewById(R.id.grid_Frame);
        // 30 frames in a two-column grid, with an up arrow in the action bar.
        assertEquals(30, grid.getAdapter().getCount());
        assertEquals(2, grid.getNumColumns());
        assertTrue((list.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Position 3 is the fourth frame, so the started intent must carry frame_4's id.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(R.drawable.frame_4, edit.getIntExtra("FrmID", 0));

        // The up arrow arrives as android.R.id.home and must close the list.
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }

    @Test
    public void cameraPhotoShowsAndMovesScalesAndRotates() {
        ImageEditActivity editor = openEditor(R.drawable.frame_1);
        editor.cameraButton.performClick();
        // The camera button starts an image capture for a result. The test answers with a 60x60
        // bitmap in the "data" extra.
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(editor.imageSelected);
        editor.photoImage.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST));
        // A 60 px square at 130..190 in the parent. Touch coordinates are local to the view, and
        // the listener maps them through the view's matrix, which is the identity until the view
        // moves.
        editor.photoImage.layout(130, 130, 190, 190);

        View photoView = editor.photoImage;
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // Down at (10,10), then a move to (30,15), gives a translation of (20,5).
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 15));
        assertEquals(20, editor.photoImage.getTranslationX(), 0.01);
        assertEquals(5, editor.photoImage.getTranslationY(), 0.01);

        // The second finger goes down at (30,10), making the start span (20,0). Both mapped points
        // now include the (20,5) translation, so the span itself is unchanged.
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10));
        // The second finger moves to (10,50) while the first stays. The span (0,40) is twice as
        // long as (20,0) and a quarter turn from it, so scale is 2 and rotation is 90.
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 10, 50));
        assertEquals(2, editor.photoImage.getScaleX(), 0.01);
        assertEquals(90, editor.photoImage.getRotation(), 0.01);
    }

    @Test
    public void galleryAsksReadPermissionThenLoadsPickedFileContentAndDocumentImages() throws Exception {
        ImageEditActivity editor = openEditor(R.drawable.frame_1);
        // Without the read permission, the gallery button requests it with request code 5.
        editor.galleryButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(5, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // A denied result (-1) must not request again, so the last request stays the same object.
        editor.onRequestPermissionsResult(5, request.requestedPermissions, new int[]{-1});
        assertSame(request, shadowOf(editor).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the permission now held and a granted result (0), the editor opens an ACTION_PICK
        // chooser.
        editor.onRequestPermissionsResult(5, request.requestedPermissions, new int[]{0});
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File file = photoFile(Color.RED);
        pickAndWait(editor, pick, Uri.fromFile(file));
        assertEquals(file.getPath(), editor.imagePath);
        assertTrue(editor.imageSelected);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        // A MediaStore image must resolve to a real file whose name contains its display name.
        Uri media = editor.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = editor.getContentResolver().openOutputStream(media)) {
            Files.copy(file.toPath(), out);
        }
        pickAndWait(editor, pick, media);
        assertTrue(editor.imagePath.contains("picked") && new File(editor.imagePath).isFile());

        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        Files.copy(file.toPath(), new File(dcim, "a.png").toPath());
        // Registers a documents provider with this authority, so DocumentsContract treats the
        // built URI as a document URI.
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = "com.android.externalstorage.documents";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        // A document on the "primary" volume must map to that relative path under external
        // storage, here DCIM/a.png.
        pickAndWait(editor, pick, DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:DCIM/a.png"));
        assertEquals(new File(dcim, "a.png").getPath(), editor.imagePath);

        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        byte[] bytes = Files.readAllBytes(file.toPath());
        // A non-primary volume id and a downloads "msf:" id resolve to no file path. In both cases
        // imagePath is null, yet the image still loads from the stream registered for the URI.
        for (Uri unresolved : new Uri[]{DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "1234-5678:DCIM/a.png"),
                DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:12")}) {
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(unresolved, () -> new ByteArrayInputStream(bytes));
            pickAndWait(editor, pick, unresolved);
            assertNull(editor.imagePath);
        }
    }

    private static void pickAndWait(ImageEditActivity editor, Intent pick, Uri picked) throws Exception {
        // Cleared first, so the wait ends only when this pick's image is set and not because of
        // the previous one.
        editor.photoImage.setImageDrawable(null);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The image may be set after the result is handled, so the test idles until a drawable
        // appears.
        Screens.idleUntil(() -> editor.photoImage.getDrawable() != null);
    }

    @Test
    public void toolButtonsSwitchPanelsAndBrightnessBarLightensAndDarkensPhoto() {
        ImageEditActivity editor = openEditor(R.drawable.frame_1);
        // Each tool button shows its own panel and hides the others; filterBack brings back the
        // main buttons.
        editor.brightnessButton.performClick();
        assertEquals(View.VISIBLE, editor.brightnessLayout.getVisibility());
        assertEquals(View.GONE, editor.buttonLayout.getVisibility());
        editor.effectButton.performClick();
        assertEquals(View.VISIBLE, editor.filterLayout.getVisibility());
        assertEquals(View.GONE, editor.brightnessLayout.getVisibility());
        editor.filterBack.performClick();
        assertEquals(View.VISIBLE, editor.buttonLayout.getVisibility());
        assertEquals(View.GONE, editor.filterLayout.getVisibility());

        Bitmap grey = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.rgb(128, 128, 128));
        editor.photoImage.setImageBitmap(grey);
        // The offset is progress minus half the bar's max. Grey 128 is unchanged at 255, so the
        // max is 510. Then 355 adds 100 (giving 228), and 55 subtracts 200, which clamps to 0.
        editor.brightnessSeekBar.setProgress(255);
        assertEquals(128, Color.red(pixelOfPhoto(editor)));
        editor.brightnessSeekBar.setProgress(355);
        assertEquals(228, Color.green(pixelOfPhoto(editor)));
        editor.brightnessSeekBar.setProgress(55);
        assertEquals(0, Color.blue(pixelOfPhoto(editor)));
    }

    private static int pixelOfPhoto(ImageEditActivity editor) {
        View photo = editor.photoImage;
        photo.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        // Laid out at exactly 10x10, so the centre pixel (5,5) is read from the drawn photo.
        photo.layout(0, 0, 10, 10);
        Bitmap drawn = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // draw applies the view's colour filter, so the pixel read back includes the brightness
        // offset.
        photo.draw(new Canvas(drawn));
        return drawn.getPixel(5, 5);
    }

    @Test
    public void tappedThemeLiesOverPhotoAndFirstEntryRemovesIt() {
        ImageEditActivity editor = openEditor(R.drawable.frame_1);
        // 16 entries: position 0 clears the theme, and the others lay a theme image over the
        // photo.
        assertEquals(16, editor.themeGrid.getAdapter().getCount());
        // A null view is enough, because the click listener reads only the position.
        editor.themeGrid.performItemClick(null, 7, 7);
        Bitmap shown = ((BitmapDrawable) editor.themeImage.getDrawable()).getBitmap();
        // Compared pixel by pixel with the decoded resource, because the drawable objects differ.
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.e7)));

        editor.themeGrid.performItemClick(null, 0, 0);
        assertNull(editor.themeImage.getDrawable());

        // The back button must finish the editor.
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());
    }
}
