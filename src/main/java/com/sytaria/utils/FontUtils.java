/*
 * Loads bundled font files from the assets fonts folder; each call creates a new Typeface, so
 * callers reusing a font should keep the returned object.
 */
package com.sytaria.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {
    public static Typeface getFontTypeBold(Context con) {

        return Typeface.createFromAsset(con.getAssets(), "fonts/ProximaNovaBold.ttf");
    }

    public static Typeface getFontTypeSemiBold(Context con) {
        return Typeface.createFromAsset(con.getAssets(), "fonts/ProximaNovaSemiBold.ttf");
    }

    public static Typeface getFontTypeRegular(Context con) {

        return Typeface.createFromAsset(con.getAssets(), "fonts/ProximaNovaRegular.ttf");
    }

    public static Typeface getFontTypeLight(Context con) {
        // The light variant reads the Thin font file.
        return Typeface.createFromAsset(con.getAssets(), "fonts/ProximaNovaThin.ttf");
    }
}
