/*
 * Builds a sticker as a FrameLayout that holds the subclass's view, with delete and flip buttons
 * pinned to opposite corners. Dragging, pinching and twisting come from an ImageTouchListener on
 * the whole sticker. Any touch that starts inside the sticker shows both buttons again. Subclasses
 * supply their content through getMainView, which the constructor calls.
 */
package app.sticker;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.touch.ImageTouchListener;

import com.lanvadex.missyouphotoframe.R;

/**
 * A sticker: the subclass's main view with a delete control at its top left and a flip control at
 * its bottom right. One finger moves it, two scale and rotate it; a touch shows its controls.
 */
public abstract class StickerBaseView extends FrameLayout {

	public ImageView deleteButton;
	public ImageView flipButton;

	public StickerBaseView(Context context) {
		super(context);
		// 12 dp converted to pixels. At density 2.0 this is (int)(12 * 2) = 24 px, the border left
		// around the main view where the corner buttons are placed.
		int margin = (int) (12 * getResources().getDisplayMetrics().density);
		LayoutParams mainParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mainParams.setMargins(margin, margin, margin, margin);
		// getMainView runs inside this constructor, before any subclass field initializers, so an
		// override must create its view lazily and not rely on its own fields being set.
		addView(getMainView(), mainParams);

		deleteButton = new ImageView(context);
		deleteButton.setImageResource(R.drawable.ic_sticker_delete);
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		addView(deleteButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

		flipButton = new ImageView(context);
		flipButton.setImageResource(R.drawable.ic_sticker_flip);
		flipButton.setOnClickListener(new FlipClickListener(this));
		addView(flipButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));

		setOnTouchListener(new ImageTouchListener());
	}

	public abstract View getMainView();

	public void setControlsVisibility(boolean visible) {
		// GONE rather than INVISIBLE, so hidden buttons take no space in the layout.
		deleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		flipButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the first finger going down shows the controls. The event is still passed to super,
		// so the touch listener also receives it.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			setControlsVisibility(true);
		}
		return super.dispatchTouchEvent(event);
	}
}
