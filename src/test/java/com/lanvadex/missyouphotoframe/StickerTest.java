/*
 * Covers emoji and text stickers in an editor opened through EditorTest.openEditor. A new sticker
 * is appended as the last child of mainFrame and becomes the editor's controlsView. Its delete and
 * flip controls show while it is selected and hide when the frame or another tool is touched. The
 * text dialog tests check that blank text is rejected, the font list, and the 1792-step colour
 * bar. They also check that Done adds a centred sticker with the chosen colour and typeface. Fonts
 * are identified by the family name recorded by Robolectric's typeface shadow.
 */
package com.lanvadex.missyouphotoframe;

import static com.lanvadex.missyouphotoframe.EditorTest.openEditor;
import static com.lanvadex.missyouphotoframe.EditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.sticker.ImageStickerView;
import app.sticker.TextStickerView;
import app.textdialog.TextInputDialog;

import com.lanvadex.missyouphotoframe.activities.ImageEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 9 and 10: emoji and text stickers. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    private static View lastChild(ImageEditActivity editor) {
        // Stickers are appended, so the last child is the sticker just added.
        return editor.mainFrame.getChildAt(editor.mainFrame.getChildCount() - 1);
    }

    private static TextInputDialog openTextDialog(ImageEditActivity editor) {
        editor.textButton.performClick();
        // Drains the looper so the dialog shown by the text button is registered as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (TextInputDialog) ShadowDialog.getLatestDialog();
    }

    private static String fontFile(Typeface typeface) {
        // The family name is checked with contains against the font's file name, which identifies
        // which font file was loaded.
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    @Test
    public void emojiStickerMovesFlipsHidesItsControlsAndDeletes() {
        ImageEditActivity editor = openEditor(R.drawable.frame_1);
        editor.emojiButton.performClick();
        assertEquals(6, editor.emojiGrid.getAdapter().getCount());
        // Position 2 is the third emoji, so the sticker must be built from emoji3.
        editor.emojiGrid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        ImageStickerView sticker = (ImageStickerView) lastChild(editor);
        assertSame(sticker, editor.controlsView);
        assertEquals(R.drawable.emoji3, shadowOf(sticker.imageView.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, sticker.deleteButton.getVisibility());

        // A touch on the frame outside the sticker deselects it and hides its controls.
        editor.mainFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 2));
        assertEquals(View.GONE, sticker.deleteButton.getVisibility());
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 30, 30));
        // Dragging from x=30 to x=50 moves the sticker 20 px along X, and touching it shows its
        // controls again.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 35));
        assertEquals(View.VISIBLE, sticker.flipButton.getVisibility());
        assertEquals(20, sticker.getTranslationX(), 0.01);

        sticker.flipButton.performClick();
        // Flip mirrors only the sticker's main view, by turning its Y rotation to -180.
        assertEquals(-180, sticker.getMainView().getRotationY(), 0.01);
        editor.brightnessButton.performClick();
        // Picking another editor tool also hides the selected sticker's controls.
        assertEquals(View.GONE, sticker.flipButton.getVisibility());

        // Touching the sticker selects it again so its delete button is shown before the click.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 30, 30));
        sticker.deleteButton.performClick();
        assertNull(sticker.getParent());
    }

    @Test
    public void textDialogAddsCentredStickerInChosenTextColourAndFont() {
        ImageEditActivity editor = openEditor(R.drawable.frame_1);
        TextInputDialog dialog = openTextDialog(editor);
        // Whitespace-only text counts as empty, so Done sets an error on the field and leaves the
        // dialog open.
        dialog.textInput.setText("   ");
        dialog.doneButton.performClick();
        assertEquals("Please enter text.", dialog.textInput.getError().toString());
        assertTrue(dialog.isShowing());

        dialog.textInput.setText("Miss you");
        // Each row of the font list previews its own font; row 6 uses the ShindlerFont file.
        assertTrue(fontFile(((android.widget.TextView) dialog.fontList.getAdapter().getView(6, null, dialog.fontList)).getTypeface()).contains("ShindlerFont"));
        dialog.fontList.performItemClick(null, 1, 1);
        assertTrue(fontFile(dialog.textInput.getTypeface()).contains("BlackJar"));
        dialog.colorPicker.setProgress(300);
        // Progress 300 lies on the blue-to-green segment, 44 steps past 256. That gives green 44
        // and blue 255-44=211.
        assertEquals(Color.rgb(0, 44, 211), dialog.textInput.getCurrentTextColor());
        dialog.doneButton.performClick();

        assertFalse(dialog.isShowing());
        TextStickerView sticker = (TextStickerView) lastChild(editor);
        assertEquals("Miss you", sticker.textView.getText().toString());
        assertEquals(Color.rgb(0, 44, 211), sticker.textView.getCurrentTextColor());
        assertTrue(fontFile(sticker.textView.getTypeface()).contains("BlackJar"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        // The new sticker is centred in its RelativeLayout parent.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
    }

    @Test
    public void untouchedColourBarGivesOpaqueBlackAndCancelAddsNothing() {
        ImageEditActivity editor = openEditor(R.drawable.frame_1);
        TextInputDialog dialog = openTextDialog(editor);
        dialog.textInput.setText("Hi");
        dialog.doneButton.performClick();
        TextStickerView sticker = (TextStickerView) lastChild(editor);
        assertEquals(Color.BLACK, sticker.textView.getCurrentTextColor());
        // If the colour bar is never moved, the text is opaque black and the typeface is the
        // default one.
        assertSame(Typeface.DEFAULT, sticker.textView.getTypeface());

        int children = editor.mainFrame.getChildCount();
        dialog = openTextDialog(editor);
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without adding a child to the frame.
        assertEquals(children, editor.mainFrame.getChildCount());
    }

    @Test
    public void colourBarMapsEachSegmentEdge() {
        TextInputDialog dialog = openTextDialog(openEditor(R.drawable.frame_1));
        // Segments are 256 steps wide and each edge is a pure colour. The bar runs from black at 0
        // to white at 1791, which is 7*256-1.
        int[][] edges = {{0, Color.BLACK}, {255, Color.BLUE}, {511, Color.GREEN}, {767, Color.CYAN},
                {1023, Color.RED}, {1279, Color.MAGENTA}, {1535, Color.YELLOW}, {1791, Color.WHITE}};
        for (int[] edge : edges) {
            // The bar is first set to another value, because setting a seek bar to its current
            // value fires no change callback and would leave the colour unchanged.
            dialog.colorPicker.setProgress(edge[0] == 0 ? 1 : 0);
            dialog.colorPicker.setProgress(edge[0]);
            assertEquals("progress " + edge[0], edge[1], dialog.color);
            assertEquals(edge[1], dialog.textInput.getCurrentTextColor());
        }
    }
}
