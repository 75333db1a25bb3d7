/*
 * Measures an ImageView as a square whose side is the width its parent offers whenever an image is
 * set.
 */
package com.lanvadex.missyouphotoframe.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();

        // With no drawable, the else branch passes the width spec as the height spec too, so
        // default measuring takes its height limit from the width.
        if (drawable != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            double divided = (float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            int height = (int)Math.ceil(divided);

            // make it square
            height = width;

            // Both dimensions are the width, so a 300-pixel width spec gives a 300 by 300 view
            // whatever the image's proportions.
            setMeasuredDimension(width, height);
        }
        else
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
