package com.lanvadex.missyouphotoframe.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontally scrolling row of adapter items; a tap reports the item to the click listener.
 */
public class HorizontalListView extends Gallery {

    /**
     * The two-argument constructor lets layouts inflate it from XML.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
