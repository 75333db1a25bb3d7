/*
 * Click listener that mirrors a sticker's main view horizontally by toggling that view's Y
 * rotation.
 */
package app.sticker;

import android.util.Log;
import android.view.View;

public class FlipClickListener implements View.OnClickListener {
	
	public final StickerBaseView stickerView;
	
	public FlipClickListener(final StickerBaseView stickerView)
	{
		this.stickerView = stickerView;
	}

	@Override
	public void onClick(View v) 
	{
		Log.v("com.knef.stickerView", "flip the view");
		
		View mainView = stickerView.getMainView();
		// Only an angle of exactly -180 goes back to 0; any other angle, 0 included, becomes -180,
		// so repeated clicks alternate between the two.
		mainView.setRotationY((mainView.getRotationY() ==  -180)? 0:-180);
		
		mainView.invalidate();
		stickerView.requestLayout();
	}
}
