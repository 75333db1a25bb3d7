package app.sticker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A text sticker.
 */
public class TextStickerView extends StickerBaseView {

	public TextView textView;

	public TextStickerView(Context context) {
		super(context);
	}

	@Override
	public View getMainView() {
		// Created on the base constructor's first call, before this class's fields are set.
		if (textView == null) {
			textView = new TextView(getContext());
			// One argument means scaled pixels, so 28 sp.
			textView.setTextSize(28);
		}
		return textView;
	}
}
