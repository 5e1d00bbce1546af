// Stands in for appsdk.SdkInstance, the running outside SDK that BDJApplication.initBD starts (an
// SDK no registry serves): init keeps the context and the set-up and does nothing more.
package appsdk;

import android.content.Context;

public class SdkInstance {
    public volatile Context context;
    public volatile SdkConfig config;

    SdkInstance() {
    }

    public void init(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
    }
}
