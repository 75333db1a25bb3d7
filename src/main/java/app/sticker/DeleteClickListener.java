package app.sticker;

import android.view.View;
import android.view.ViewGroup;

/**
 * An on click listener that removes the StickerView from its parent
 */
public class DeleteClickListener implements View.OnClickListener
{
	public final StickerBaseView stickerView;

	/**
	 * created the OnClickListener
	 * @param stickerView
	 */
	public DeleteClickListener(final StickerBaseView stickerView) 
	{
		this.stickerView = stickerView;
	}
	
	/**
	 * When clicked remove the stickerView from its parent
	 */
	@Override
	public void onClick(View v) 
	{
		// A sticker already detached has no parent, so a repeated click does nothing.
		if(null != stickerView.getParent()) {
			((ViewGroup)stickerView.getParent()).removeView(stickerView);
		}
		
	}

}
