/*
 * Turns a seek bar into a color picker. Each time the view is resized, it paints the track with a
 * horizontal gradient through eight colors and sets the range to 1792 steps. Each progress change
 * maps the position back to an RGB color along the same path. Until a listener is set, dragging
 * changes no color. The listener is then used as a TextInputDialog: its input text and its color
 * field both get the picked color.
 */
package com.ak.android.widget.colorpickerseekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.textdialog.TextInputDialog;

public class ColorPickerSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    /**
     * Starts as null; while it is null, every change callback returns at once.
     */
    public ColorChangeListener colorListener;

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own changes, so onProgressChanged below does the color mapping.
        setOnSeekBarChangeListener(this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int red = Color.rgb(255,0,0);
        int green = Color.rgb(0,255,0);
        int blue = Color.rgb(0,0,255);
        int black = Color.rgb(0,0,0); //Important : Start with black
        int yellow = Color.rgb(255,255,0);
        int aqua = Color.rgb(0,255,255);
        int magneta = Color.rgb(255,0,255);
        int white = Color.rgb(255,255,255);
        int colors[] = {black, blue, green, aqua, red, magneta, yellow, white};

        // The gradient ends one thumb width short of the full width, and CLAMP repeats white past
        // that end.
        LinearGradient  gradient = new LinearGradient(0,0,getMeasuredWidth()-getThumb().getIntrinsicWidth(),0,colors,null, Shader.TileMode.CLAMP);
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(gradient);

        setProgressDrawable(shape);

        int initColorCount = 7;
        int colorWidth     = 256;
        int maxVal = initColorCount * colorWidth;
        // There are seven bands of 256 steps, so the range is 0 to 1791. Progress 1791 falls in
        // the last band with blue 255, giving white.
        setMax(maxVal - 1);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(colorListener == null) return;
        int red=0,green=0, blue=0;

        // Each band uses progress % 256 as its ramp. For example, progress 600 is in the
        // green-to-aqua band, where 600 % 256 = 88, giving rgb(0, 255, 88).
        if(progress<256){//black to blue
            blue = progress%256;
        }
        else if(progress<512){//blue up green
            blue = 255-(progress%256);
            green = progress%256;
        }
        else if(progress<768){//green up aqua
            green = 255;
            blue = progress%256;
        }
        else if(progress<1024){//aqua down red
            blue = 255-(progress%256);
            green = 255-(progress%256);
            red = progress%256;
        }
        else if(progress<1280){//red up magenta
            red = 255;
            blue = progress%256;
        }
        else if(progress<1536){//magenta down to yellow
            red = 255;
            blue = 255-(progress%256);
            green = progress%256;
        }
        else if(progress<1792){//yellow up to white
            red = 255;
            green = 255;
            blue = progress%256;
        }
        // Alpha is fixed at 255, so the picked color is always opaque.
        int color = Color.argb(255, red, green, blue);
        TextInputDialog dialog = (TextInputDialog) colorListener;
        dialog.textInput.setTextColor(color);
        dialog.color = color;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if(colorListener == null) return;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(colorListener == null) return;
    }

    public void setOnColorSeekbarChangeListener(ColorChangeListener listener) {
        colorListener = listener;
    }

    // Marks the object that receives the picked color.
    public interface ColorChangeListener {
        void onColorChangeListener(int color);
    }
}
