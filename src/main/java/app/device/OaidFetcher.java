/*
 * Gets the device OAID by two separate routes: the MDID SDK, which reports through OnSupport on
 * this listener, and advertisingThread, which queries AdvertisingIdClient. Either route, on a
 * non-empty ID, saves it in OaidStore and then calls BDJApplication.requestConfig. logInitResult
 * starts the SDK route and logs its return code. advertisingThread is only created here and runs
 * once a caller starts it.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.AppLogger;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

public class OaidFetcher implements IIdentifierListener {

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // The SDK may call back with no supplier, and then nothing is stored.
        if(null == supplier) {
            return;
        }
        String oaid = supplier.getOAID();
        if (isSupport && !TextUtils.isEmpty(oaid)) {
            OaidStore.setOaid(oaid);
            new StringBuilder().append("OAID: ").append(DeviceInfo.getOaid());
            BDJApplication.requestConfig();
        }
    }

    public final int initMdidSdk(Context context) {
        // Passes this object as the listener, so results arrive in OnSupport.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public void logInitResult(Context context) {
        long time = System.currentTimeMillis();
        int result = this.initMdidSdk(context);
        time = System.currentTimeMillis();
        String msg;
        // Each return code is matched to a message: unsupported device, config load error,
        // unsupported manufacturer, result delivered later through the callback (possibly on a
        // worker thread), reflection error, and 0 for success.
        if (result == 1008612) {
            msg = "不支持的设备";
        } else if (result == 1008613) {
            msg = "加载配置文件出错";
        } else if (result == 1008611) {
            msg = "不支持的设备厂商";
        } else if (result == 1008614) {
            msg = "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程";
        } else if (result == 1008615) {
            msg = "反射调用出错";
        } else if (result == 0) {
            msg = "成功";
        } else {
            msg = "UnKnown";
        }
        AppLogger.info(getClass().getSimpleName(),"return value: " + result + ",msg:" + msg);
    }

    /**
     * A Thread can be started only once, so each OaidFetcher instance supports a single
     * advertising-ID lookup.
     */
    public Thread advertisingThread = new Thread() {
        @Override
        public void run() {
            try {
                AppLogger.info(getClass().getSimpleName(),"getAdvertisingIdInfo ");
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(BDJApplication.getAppContext());
                if(null != info) {
                    AppLogger.info(getClass().getSimpleName(),"getAdvertisingIdInfo info.id: "+info.getId());
                    if (!TextUtils.isEmpty(info.getId())) {
                        OaidStore.setOaid(info.getId());
                        new StringBuilder().append("OAID: ").append(DeviceInfo.getOaid());
                        BDJApplication.requestConfig();

                    }
                }else{
                    AppLogger.info(getClass().getSimpleName(),"getAdvertisingIdInfo info null ");
                }

            } catch (Exception e) {
                // Failures are only logged, and the stored OAID is left as it was.
                AppLogger.info(getClass().getSimpleName(),"getAdvertisingIdInfo Exception: "+e);
            }
        }
    };
}
