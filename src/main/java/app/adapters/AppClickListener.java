/*
 * Opens an app's link when its list row is tapped, after checking for a network through AppUtils.
 * The first try adds flags so the target opens in a separate task that does not stay in history.
 * If no activity accepts that intent, a plain view intent is tried. If that also fails, a short
 * toast says so. With no network, only a toast is shown.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.AppUtils;

import app.model.AppInfo;

public class AppClickListener implements View.OnClickListener {

    /**
     * Supplies the context used for the network check, for starting activities and for toasts.
     */
    public final AppListAdapter adapter;
    public final AppInfo app;

    public AppClickListener(AppListAdapter adapter, AppInfo app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View view) {

        if(AppUtils.isNetworkAvailable(adapter.context)) {
            Uri uri = Uri.parse(app.getApp_link());
            Intent gotoMyApp = new Intent(Intent.ACTION_VIEW, uri);
            gotoMyApp.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            try {
                adapter.context.startActivity(gotoMyApp);
            } catch (ActivityNotFoundException e) {
                // Retried without flags; when that fails too, no app can open the link.
                try {
                    adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getApp_link())));
                } catch (ActivityNotFoundException again) {
                    Toast.makeText(adapter.context, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            Toast.makeText(adapter.context,"No Internet Conection Available", Toast.LENGTH_SHORT).show();
        }
    }
}
