package app.listeners;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import app.AppUtils;

import com.lanvadex.missyouphotoframe.R;
import com.lanvadex.missyouphotoframe.activities.ImageEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the frame as drawn into Pictures/app_name/ as a JPEG and makes it the image to share.
 * The drawing cache it turns on is turned off by the task afterwards.
 */
public class SaveRunnable implements Runnable {

    public final ImageEditActivity.SaveImageTask task;

    public SaveRunnable(ImageEditActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ImageEditActivity activity = task.activity;
        // The cache holds the frame with all its child views as last drawn.
        activity.mainFrame.setDrawingCacheEnabled(true);
        Bitmap bitmap = activity.mainFrame.getDrawingCache();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getResources().getString(R.string.app_name));
        // An existing folder is fine; the result is not checked.
        dir.mkdirs();
        // The millisecond time keeps names apart, so a save overwrites no earlier one unless both
        // fall in one millisecond.
        File file = new File(dir, "Frame_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("EditActivity", "Saving failed", e);
            // On failure selectedPath keeps its old value and nothing is scanned.
            return;
        }
        AppUtils.selectedPath = file.getAbsolutePath();
        // The scan lists the file in the media store; no callback is awaited.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
    }
}
