/*
 * Finishes the ImageEditActivity it was built with when the editor's back button is clicked.
 */
package app.listeners;

import android.view.View;

import com.lanvadex.missyouphotoframe.activities.ImageEditActivity;

/**
 * The editor's back button: leaves the editor.
 */
public class BackClickListener implements View.OnClickListener {

    public final ImageEditActivity activity;

    public BackClickListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
