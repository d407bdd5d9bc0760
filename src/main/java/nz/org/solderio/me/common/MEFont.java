/*
 * Loads five weights of one typeface family from the app's assets into static fields and hands
 * them out to views. initializeFonts must run, with any Context, before the getters are used;
 * until then each getter logs an error with a stack trace and returns Typeface.DEFAULT. The fields
 * live for the whole process, so one call at startup serves every later screen.
 * changeViewGroupFonts then pushes a chosen face down a view tree.
 */
package nz.org.solderio.me.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class MEFont {
    private static final String TAG = "MEFont";

    /**
     * Each cache stays null until initializeFonts fills it and is never cleared afterwards.
     */
    private static Typeface mMuseoSans100 = null;
    private static Typeface mMuseoSans300 = null;
    private static Typeface mMuseoSans500 = null;
    private static Typeface mMuseoSans700 = null;
    private static Typeface mMuseoSans900 = null;

    private static Typeface initFont(Context ctx, String fontPath) {
        return Typeface.createFromAsset(ctx.getAssets(), fontPath);
    }

    public static void initializeFonts(Context ctx) {
        // The null checks make repeat calls cheap: each asset is read only the first time, so
        // calling this from several entry points does no extra loading.
        if (mMuseoSans100 == null) {
            mMuseoSans100 = initFont(ctx, "fonts/MuseoSans-100.otf");
        }
        if (mMuseoSans300 == null) {
            mMuseoSans300 = initFont(ctx, "fonts/MuseoSans-300.otf");
        }
        if (mMuseoSans500 == null) {
            mMuseoSans500 = initFont(ctx, "fonts/MuseoSans_500.otf");
        }
        if (mMuseoSans700 == null) {
            mMuseoSans700 = initFont(ctx, "fonts/MuseoSans_700.otf");
        }
        if (mMuseoSans900 == null) {
            mMuseoSans900 = initFont(ctx, "fonts/MuseoSans_900.otf");
        }
    }

    public static Typeface getFontNarrow() {
        Typeface font;
        if (mMuseoSans100 == null) {
            // Logging a fresh Exception records the caller's stack, which shows which screen asked
            // for a font before initialization.
            Log.e(TAG, "Error, font has not been initialized!", new Exception("Font not initialised!"));
            // Falling back to the platform default keeps text visible instead of passing null to
            // setTypeface.
            font = Typeface.DEFAULT;
        } else {
            font = mMuseoSans100;
        }
        return font;
    }

    public static Typeface getFontRegular() {
        Typeface font;
        if (mMuseoSans300 == null) {
            Log.e(TAG, "Error, font has not been initialized!", new Exception("Font not initialised!"));
            font = Typeface.DEFAULT;
        } else {
            font = mMuseoSans300;
        }
        return font;
    }

    /**
     * Returns the 500-weight face; the 700 and 900 weights have their own getters below.
     */
    public static Typeface getFontBold() {
        Typeface font;
        if (mMuseoSans500 == null) {
            Log.e(TAG, "Error, font has not been initialized!", new Exception("Font not initialised!"));
            font = Typeface.DEFAULT;
        } else {
            font = mMuseoSans500;
        }
        return font;
    }

    public static Typeface getFontBold700() {
        Typeface font;
        if (mMuseoSans700 == null) {
            Log.e(TAG, "Error, font has not been initialized!", new Exception("Font not initialised!"));
            font = Typeface.DEFAULT;
        } else {
            font = mMuseoSans700;
        }
        return font;
    }

    public static Typeface getFontBold900() {
        Typeface font;
        if (mMuseoSans900 == null) {
            Log.e(TAG, "Error, font has not been initialized!", new Exception("Font not initialised!"));
            font = Typeface.DEFAULT;
        } else {
            font = mMuseoSans900;
        }
        return font;
    }

    public static void changeViewGroupFonts(ViewGroup root, Typeface font) {
        // Walks children depth-first: text-bearing views get the face, nested ViewGroups are
        // recursed into, and any other view is left alone. The root itself is never styled, only
        // its descendants.
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(font);
            } else if (v instanceof Button) {
                ((Button) v).setTypeface(font);
            } else if (v instanceof EditText ) {
                ((EditText) v).setTypeface(font);
            } else if (v instanceof CheckBox ) {
                ((CheckBox) v).setTypeface(font);
            } else if (v instanceof ViewGroup) {
                changeViewGroupFonts((ViewGroup) v, font);
            }
        }
    }
}
