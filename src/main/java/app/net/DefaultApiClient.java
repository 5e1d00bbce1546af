/*
 * Process-wide BaseApiClient bound to the application context.
 */
package app.net;

import android.content.Context;

public class DefaultApiClient extends BaseApiClient {
    public static DefaultApiClient instance;

    public static DefaultApiClient getInstance(Context c) {
        if (instance == null) {
            // Stores the application context; the Context passed to later calls is ignored.
            instance = new DefaultApiClient(c.getApplicationContext());
        }
        return instance;
    }

    public DefaultApiClient(Context context) {
        this.context = context;
    }
}
