package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.lanvadex.missyouphotoframe.activities.ImageEditActivity;

/**
 * Lays the tapped theme's image over the photo; the first entry, the no-theme choice, clears it.
 */
public class ThemeItemClickListener implements AdapterView.OnItemClickListener {

    public final ImageEditActivity activity;

    public ThemeItemClickListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.themeImage.setImageDrawable(null);
        } else {
            // The position indexes the themes list directly, so the list must match the grid, with
            // entry 0 as the no-theme item.
            activity.themeImage.setImageResource(activity.themes.get(position).getFrmId());
        }
    }
}
