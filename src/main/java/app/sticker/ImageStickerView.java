/*
 * Sticker whose content is an ImageView that getMainView creates on first call and stretches with
 * FIT_XY to fill the sticker's bounds. The image setters and getImageBitmap write to or read from
 * that view directly, so getMainView must have run first; until then imageView is null. getId and
 * setId read and write stickerId, not the framework's view id.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Define an Image Sticker
 *
 */
public class ImageStickerView extends StickerBaseView
{	
	public String ownerId;
	public int stickerId;
	public ImageView imageView;
	
	
	public ImageStickerView(Context context) 
	{
		super(context);
	}
	
	public int getId() {
		return this.stickerId;
	}
	
	@Override
	public void setId(int id) {
		this.stickerId = id;
	}

	/**
	 * The cast needs the current drawable to be a BitmapDrawable; any other drawable type throws
	 * ClassCastException.
	 */
	public Bitmap getImageBitmap(){
		return ((BitmapDrawable)imageView.getDrawable()).getBitmap();
	}

	@Override
	public View getMainView() 
	{
		if(imageView == null)
		{
			imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		
		return imageView;
	}

	public void setImageBitmap(Bitmap bitmap)
	{
		imageView.setImageBitmap(bitmap);
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setImageDrawable(Drawable drawable)
	{
		imageView.setImageDrawable(drawable);
	}

	public void setImageResource(int resId)
	{
		imageView.setImageResource(resId);
	}

}
