// Stands in for com.huawei.hms.ads.identifier.AdvertisingIdClient of Huawei's HMS ads identifier
// SDK, which no registry serves: it answers this device's advertising id (OAID). The id is a
// setting, the field oaid (from the system property hms.oaid); with none set, there is no answer.
package com.huawei.hms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    public static volatile String oaid = System.getProperty("hms.oaid");

    private AdvertisingIdClient() {
    }

    /** Null when the device has no advertising id. */
    public static Info getAdvertisingIdInfo(Context context) {
        String id = oaid;
        return id == null ? null : new Info(id);
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
