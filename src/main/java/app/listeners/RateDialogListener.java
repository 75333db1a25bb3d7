/*
 * Handles a dialog click by sending the user to this app's store page and recording the result in
 * the activity's preferences under "ratedia". With a network, it stores 2 after starting the store
 * intent, or after a browser fallback when no app handles the store link. Without a network, it
 * stores 1.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.AppUtils;

import com.lanvadex.missyouphotoframe.activities.ImageSharingActivity;

public class RateDialogListener implements DialogInterface.OnClickListener{

	public final ImageSharingActivity activity;

	public RateDialogListener(ImageSharingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

		SharedPreferences.Editor editor = null;

		if(AppUtils.isNetworkAvailable(activity))
		{
			// Adding the package name makes the link point at this app's own listing.
			Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

			try{
				activity.startActivity(goToMarket);
				editor = activity.preferences.edit();
				editor.putInt("ratedia", 2);
				editor.commit();
			}catch (ActivityNotFoundException e){
				// No store app installed: open the store page in a browser instead
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
				editor = activity.preferences.edit();
				editor.putInt("ratedia", 2);
				editor.commit();
			}
		}else{
			editor = activity.preferences.edit();
			editor.putInt("ratedia", 1);
			editor.commit();
		}
	}

}
