/*
 * Looks up a drawable by resource name in the app's own package, turning the 0 that the resource
 * system returns for an unknown name into null.
 */
package com.prilania.datapoetry1550.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class VTBStringUtils {

    /**
     * The drawable resource of that name, or null when the app has none.
     */
    public static Drawable getImageByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }
}
