/*
 * Dialog for entering up to two lines of sticker text and choosing its font and color. The
 * constructor sets the layout, wires the done and cancel buttons, the color picker and a font list
 * whose rows preview each font, then fills the input with the given text. Font list clicks and
 * color picker changes update fontName and color. Done with nonblank text dismisses the dialog and
 * passes the text, color and font name to the callback's addStickerAndCenterInCanvas.
 */
package app.textdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.FontLoader;

import com.ak.android.widget.colorpickerseekbar.ColorPickerSeekBar;
import com.lanvadex.missyouphotoframe.R;
import com.lanvadex.missyouphotoframe.activities.ImageEditActivity;

/**
 * A text dialog showing a text input field and string list of fonts to select the font from
 */
public class TextInputDialog extends Dialog implements View.OnClickListener, ColorPickerSeekBar.ColorChangeListener {
	public TextView doneButton;
	public EditText textInput;
	public ImageView cancelButton;

	/**
	 * Opaque black, the color at the picker's start position, until the picker reports a change.
	 */
	public int color = Color.BLACK;
	public final ColorPickerSeekBar colorPicker;
	/**
	 * Font name sent if the user never picks one; no branch handles it, so the input keeps its
	 * layout typeface until a listed font is clicked.
	 */
	public String fontName = "NexaLight";
	public ListView fontList;
	/**
	 * Receives the finished text; it must be non-null by the time done is clicked with text.
	 */
	public ImageEditActivity.ImageEditCallback editListener;
	/**
	 * Index 0 is a prompt row, not a font, and the click handler never stores it. Each other name
	 * needs a matching equalsIgnoreCase branch, both in the row preview and in the click handler,
	 * for its typeface to be applied.
	 */
	public String[] fontNames = new String[]{ "Select font","Black Jar","BLK CHCRY", "Sans serif", "Normal" ,"Themi_head","ShindlerFont","Font Style1","Font Style2","Font Style4","Font Style6","Font Style11" };

	/**
	 * Inner class definition for the list of font list
	 * Having the font in which text is rendered
	 */
	public class FontAdapter extends ArrayAdapter<String> {
		public String[] fonts;

		/**
		 * The text argument is not stored; each row shows its own font name as the preview.
		 */
		public FontAdapter(Context context, int textViewResourceId, String[] objects,String text) {
			super(context, textViewResourceId, objects);
			this.fonts = objects;
		}

		/**
		 * gets the list item view at the particular position
		 */
		public View getItemView(int position, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored, so rows are not
			// reused.
			View row = getLayoutInflater().inflate(R.layout.lst_dropedown, parent, false);
			TextView itemTitle = (TextView) row.findViewById(R.id.ab_drop_menu_item_title);
			itemTitle.setText(fonts[position]);

			// A name with no matching branch, such as "Select font", keeps the typeface the row
			// layout gives it.
			if (fonts[position].equalsIgnoreCase("Black Jar")) {
				itemTitle.setTypeface(FontLoader.getBlackJar(getContext()));
			}
			if (fonts[position].equalsIgnoreCase("BLK CHCRY")) {
				itemTitle.setTypeface(FontLoader.getBlkChcry(getContext()));
			}
			if (fonts[position].equalsIgnoreCase("Sans serif")) {
				itemTitle.setTypeface(Typeface.SANS_SERIF);
			}
			if (fonts[position].equalsIgnoreCase("Normal")) {
				itemTitle.setTypeface(Typeface.DEFAULT);
			}
			if (fonts[position].equalsIgnoreCase("Themi_head")) {
				itemTitle.setTypeface(FontLoader.getThemiHead(getContext()));
			}
			if (fonts[position].equalsIgnoreCase("ShindlerFont")) {
				itemTitle.setTypeface(FontLoader.getShindlerFont(getContext()));
			}
			if (fonts[position].equalsIgnoreCase("Font Style1")) {
				itemTitle.setTypeface(FontLoader.getFontStyle1(getContext()));
			}
			if (fonts[position].equalsIgnoreCase("Font Style2")) {
				itemTitle.setTypeface(FontLoader.getFontStyle2(getContext()));
			}
			if (fonts[position].equalsIgnoreCase("Font Style4")) {
				itemTitle.setTypeface(FontLoader.getFontStyle4(getContext()));
			}
			if (fonts[position].equalsIgnoreCase("Font Style6")) {
				itemTitle.setTypeface(FontLoader.getFontStyle6(getContext()));
			}
			if (fonts[position].equalsIgnoreCase("Font Style11")) {
				itemTitle.setTypeface(FontLoader.getFontStyle11(getContext()));
			}
			return row;
		}

		/**
		 * The dropdown and the normal view share one row builder, so rows look the same in either
		 * mode.
		 */
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getItemView(position, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getItemView(position, parent);
		}
	}

	/**
	 * creates and initializes the TextInputDialog
	 */
	public TextInputDialog(Context context, String text, ImageEditActivity.ImageEditCallback editListener) {
		super(context);
		this.editListener = editListener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside does not dismiss the dialog.
		setCanceledOnTouchOutside(false);
		// The content view must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.dialog_text);
		doneButton = (TextView) findViewById(R.id.done_text);
		doneButton.setOnClickListener(this);
		cancelButton = (ImageView) findViewById(R.id.cancle_text);
		cancelButton.setOnClickListener(this);
		fontList = (ListView) findViewById(R.id.fontList);
		colorPicker = (ColorPickerSeekBar) findViewById(R.id.colorpicker);
		colorPicker.setOnColorSeekbarChangeListener(this);
		textInput = (EditText) findViewById(R.id.edit_new_text_dialog);
		textInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// allow at most two lines of text
				if (textInput.getLayout() != null) {
					// Each change removes one character, taken from the end of the whole text
					// rather than at the cursor.
					if (textInput.getLayout().getLineCount() > 2)
						textInput.getText().delete(textInput.getText().length() - 1, textInput.getText().length());
				}
			}
		});

		fontList.setAdapter(new FontAdapter(context, R.layout.lst_dropedown, fontNames,"Sample Text"));
		fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				// Clicking "Select font" keeps the previous fontName, and the branches below
				// reapply that font.
				if (!fontNames[index].equalsIgnoreCase("Select font"))
					fontName = fontNames[index];

				if (fontName.equalsIgnoreCase("Black Jar")){
					textInput.setTypeface(FontLoader.getBlackJar(getContext()));
				}
				if (fontName.equalsIgnoreCase("BLK CHCRY")) {
					textInput.setTypeface(FontLoader.getBlkChcry(getContext()));
				}
				if (fontName.equalsIgnoreCase("Sans serif")){
					textInput.setTypeface(Typeface.SANS_SERIF);
				}
				if (fontName.equalsIgnoreCase("Normal")){
					textInput.setTypeface(Typeface.DEFAULT);
				}
				if (fontName.equalsIgnoreCase("Themi_head")) {
					textInput.setTypeface(FontLoader.getThemiHead(getContext()));
				}
				if (fontName.equalsIgnoreCase("ShindlerFont")) {
					textInput.setTypeface(FontLoader.getShindlerFont(getContext()));
				}
				if (fontName.equalsIgnoreCase("Font Style1")) {
					textInput.setTypeface(FontLoader.getFontStyle1(getContext()));
				}
				if (fontName.equalsIgnoreCase("Font Style2")) {
					textInput.setTypeface(FontLoader.getFontStyle2(getContext()));
				}
				if (fontName.equalsIgnoreCase("Font Style4")) {
					textInput.setTypeface(FontLoader.getFontStyle4(getContext()));
				}
				if (fontName.equalsIgnoreCase("Font Style6")) {
					textInput.setTypeface(FontLoader.getFontStyle6(getContext()));
				}
				if (fontName.equalsIgnoreCase("Font Style11")) {
					textInput.setTypeface(FontLoader.getFontStyle11(getContext()));
				}
			}
		});
		// Set after the watcher is attached, so the watcher also runs for the initial text.
		textInput.setText(text);
	}

	/**
	 * Event handling for different UI buttons defined within the dialog
	 */
	@Override
	public void onClick(View v) {
		if (v == doneButton) {
			// text stays null when the input is empty or only whitespace; otherwise the untrimmed
			// text is sent, with its leading and trailing spaces.
			String text = null;
			if (textInput.getText().toString() != null) {
				if (textInput.getText().toString().trim().length() > 0)
					text = textInput.getText().toString();
			}
			if (text != null) {
				// Dismiss is called before the callback adds the sticker with the current color
				// and font name.
				dismiss();
				editListener.addStickerAndCenterInCanvas(text, color, fontName);
			} else {
				// Blank input leaves the dialog open and shows an error on the field.
				textInput.setError("Please enter text.");
			}
		}
		if (v == cancelButton) {
			dismiss();
		}
	}

	/**
	 * Event handling for change in color picker value
	 */
	@Override
	public void onColorChangeListener(int color) {
		// Only the latest color is kept; done reads it when sending the sticker.
		this.color = color;
	}

}
