/*
 * Gives subclasses the application Context, captured once from BDJApplication as each instance is
 * built.
 */
package app.state;

import android.content.Context;

import com.syvazo.baduanjin.app.BDJApplication;

public abstract class AppContextHolder {
    public final Context appContext = BDJApplication.getAppContext();

    public final Context getContext() {
        return appContext;
    }
}
