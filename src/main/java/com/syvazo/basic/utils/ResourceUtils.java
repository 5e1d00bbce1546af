/*
 * Looks up a drawable resource id by name in the activity's own package, giving 0 for an empty
 * name or no match.
 */
package com.syvazo.basic.utils;

import android.app.Activity;
import android.text.TextUtils;

public abstract class ResourceUtils {
    public static int getDrawableId(Activity context, String imageName) {
        if (TextUtils.isEmpty(imageName)) {
            return 0;
        }
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }
}
