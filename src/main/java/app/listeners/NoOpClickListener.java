/*
 * Dialog button handler whose click does nothing, so pressing the button leaves only the dialog's
 * own dismissal.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lanvadex.missyouphotoframe.activities.ImageSharingActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener{

	public final ImageSharingActivity activity;
	
	public NoOpClickListener(ImageSharingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		
	}
	
}
