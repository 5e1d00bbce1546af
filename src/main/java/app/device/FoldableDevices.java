/*
 * Reports whether the device says it is foldable by calling getDeviceType on
 * android.util.FtDeviceInfo through reflection. If that class or method is missing, or the call
 * throws, the result is false.
 */
package app.device;

import java.lang.reflect.Method;

public abstract class FoldableDevices {

    public final static String[] huaweiFoldModels = new String[]{
            "hwH60",
            "hwPE",
            "hwH30",
            "hwHol",
            "hwG750",
            "hw7D",
            "hwChe2",
    };

    public static boolean isFoldableDevice() {
        boolean foldable = false;
        try {
            Class deviceInfoClass = Class.forName("android.util.FtDeviceInfo");
            Method getDeviceType = deviceInfoClass.getMethod("getDeviceType");
            // invoke receives the Class object, which reflection ignores for a static method; only
            // the exact string "foldable" gives true.
            foldable = "foldable".equals(getDeviceType.invoke(deviceInfoClass));
        } catch (Exception e) {
            ;
        }
        return foldable;
    }

}
