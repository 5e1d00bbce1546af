/*
 * Saves the OAID in a private SharedPreferences file kept apart from the default preferences,
 * using the application context so callers need no Context. getOaid returns an empty string when
 * nothing has been saved. setOaid writes with apply, whose in-memory update is seen at once by the
 * next getOaid while the disk write finishes in the background.
 */
package app.device;

import android.content.SharedPreferences;

import com.syvazo.baduanjin.app.BDJApplication;
import android.content.Context;

public abstract class OaidStore {

    private interface Keys {
        String PREF_IDS = "file_ids";
        String KEY_IDS_OAID = "KEY_IDS_OAID";
    }

    public static String getOaid() {
        return BDJApplication.getAppContext().getSharedPreferences(Keys.PREF_IDS, Context.MODE_PRIVATE).getString(Keys.KEY_IDS_OAID, "");
    }

    public static void setOaid(String oaid) {
        SharedPreferences.Editor editor = BDJApplication.getAppContext().getSharedPreferences(Keys.PREF_IDS, Context.MODE_PRIVATE).edit();
        editor.putString(Keys.KEY_IDS_OAID, oaid);
        editor.apply();
    }

}
