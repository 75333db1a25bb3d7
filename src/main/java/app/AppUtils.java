package app;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.lanvadex.missyouphotoframe.R;

/**
 * Shared helpers and the static state that screens hand to each other.
 */
public class AppUtils {

    public static Integer[] emojiIds = {R.drawable.emoji1, R.drawable.emoji2, R.drawable.emoji3,
            R.drawable.emoji4, R.drawable.emoji5, R.drawable.emoji6};

    /** The image the share screen shows. */
    public static String selectedPath;
    public static boolean openedFromMyCreation;
    public static boolean showInterstitial;

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Activity activity) {
        // getMetrics fills the object passed in, so it must be created first; the width is the
        // default display's.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
