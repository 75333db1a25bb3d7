/*
 * Puts a new emoji sticker in the centre of the editor's frame each time a grid item is tapped,
 * and records it as the editor's controlsView.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import app.sticker.ImageStickerView;

import com.lanvadex.missyouphotoframe.activities.ImageEditActivity;

/**
 * Adds the tapped emoji to the frame as a sticker with its controls shown.
 */
public class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    public final ImageEditActivity activity;

    public EmojiItemClickListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageStickerView sticker = new ImageStickerView(activity);
        // The adapter item is cast to Integer, so the emoji adapter must hold drawable resource
        // ids; any other item type throws ClassCastException.
        sticker.setImageResource((Integer) activity.emojiAdapter.getItem(position));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Each tap adds another sticker; stickers added earlier stay in the frame.
        activity.mainFrame.addView(sticker, params);
        activity.controlsView = sticker;
    }
}
