/*
 * Maps font names to Typefaces built from files under assets/fonts, and looks up a file path for a
 * content URI. getFont lower-cases the name and chooses from a fixed table. Each named loader
 * calls load, which builds a new Typeface from the asset on every call, so nothing is cached.
 * getFilePath queries the URI for the _data column and returns the value from the first row.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;

/**
 * Typefaces of the fonts in assets/fonts, and the file path behind a content URI.
 */
public class FontLoader {

    public static Typeface getBlackJar(Context context) {
        return load(context, "BlackJar.ttf");
    }

    public static Typeface getBlkChcry(Context context) {
        return load(context, "BlkChcry.ttf");
    }

    public static Typeface getThemiHead(Context context) {
        return load(context, "ThemiHead.ttf");
    }

    public static Typeface getShindlerFont(Context context) {
        return load(context, "ShindlerFont.ttf");
    }

    public static Typeface getFontStyle1(Context context) {
        return load(context, "FontStyle1.ttf");
    }

    public static Typeface getFontStyle2(Context context) {
        return load(context, "FontStyle2.ttf");
    }

    public static Typeface getFontStyle4(Context context) {
        return load(context, "FontStyle4.ttf");
    }

    public static Typeface getFontStyle6(Context context) {
        return load(context, "FontStyle6.ttf");
    }

    public static Typeface getFontStyle11(Context context) {
        return load(context, "FontStyle11.ttf");
    }

    /**
     * The typeface of a name in TextInputDialog's font list; any other name gives the default.
     */
    public static Typeface getFont(Context context, String fontName) {
        // Lower-casing makes the match case-insensitive: "Black Jar" and "BLACK JAR" both give
        // BlackJar.ttf. A null name throws NullPointerException.
        switch (fontName.toLowerCase()) {
            case "black jar": return getBlackJar(context);
            case "blk chcry": return getBlkChcry(context);
            // A built-in platform typeface, so no asset is read.
            case "sans serif": return Typeface.SANS_SERIF;
            case "themi_head": return getThemiHead(context);
            case "shindlerfont": return getShindlerFont(context);
            case "font style1": return getFontStyle1(context);
            case "font style2": return getFontStyle2(context);
            case "font style4": return getFontStyle4(context);
            case "font style6": return getFontStyle6(context);
            case "font style11": return getFontStyle11(context);
            default: return Typeface.DEFAULT;
        }
    }

    private static Typeface load(Context context, String file) {
        // createFromAsset throws a runtime exception if the file is not present in assets/fonts.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + file);
    }

    /**
     * The path in the "_data" column of the first row the query finds, or null.
     */
    public static String getFilePath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        // try-with-resources closes the cursor on every path, including the early return, and
        // skips closing when query returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the result has no _data
                // column.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        }
        // Reached when the query returns null or no rows.
        return null;
    }
}
