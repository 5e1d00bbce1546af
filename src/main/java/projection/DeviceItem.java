package projection;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * One row of the casting device list: a TV that browsing found, and whether it is the one picked
 * (ProjectionAdapter keeps at most one selected). BDJApplication caches the last list.
 */
public class DeviceItem {
    private LelinkServiceInfo serviceInfo;
    private boolean selected;

    public LelinkServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(LelinkServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
