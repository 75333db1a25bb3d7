package app.listeners;

import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import com.lanvadex.missyouphotoframe.activities.ImageEditActivity;

/**
 * Brightens or darkens the photo: the progress, less the bar's middle, is added to the red, green
 * and blue of every pixel.
 */
public class BrightnessChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageEditActivity activity;

    public BrightnessChangeListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Offset runs from minus half the max to plus half; with a max of 510, progress 355 adds
        // 100 and 55 subtracts 200.
        float offset = progress - seekBar.getMax() / 2f;
        // The fifth column of the R, G and B rows is their offset.
        activity.colorMatrix[4] = offset;
        activity.colorMatrix[9] = offset;
        activity.colorMatrix[14] = offset;
        // A new filter is built each time because the filter copies the array when made.
        activity.photoImage.setColorFilter(new ColorMatrixColorFilter(activity.colorMatrix));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
