// Stands in for appsdk.SdkConfig, the set-up of the outside SDK that BDJApplication.initBD starts
// (an SDK no registry serves): the app id, the channel and the switches initBD sets.
package appsdk;

public class SdkConfig {
    public final String appId;
    public final String channel;
    public int env;
    public boolean activationWallEnabled;
    public boolean appListEnabled;
    public boolean serviceNoticeEnabled;
    public boolean odmEnabled;

    public SdkConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public void setActivationWallEnabled(boolean enabled) {
        activationWallEnabled = enabled;
    }

    public void setAppListEnabled(boolean enabled) {
        appListEnabled = enabled;
    }

    public void setServiceNoticeEnabled(boolean enabled) {
        serviceNoticeEnabled = enabled;
    }

    public void setOdmEnabled(boolean enabled) {
        odmEnabled = enabled;
    }
}
