// Stands in for cn.smssdk.EventHandler of the MobTech SMSSDK, which no registry serves: a receiver
// of SMSSDK's events; each step is empty unless the app overrides it.
package cn.smssdk;

public class EventHandler {
    public void onRegister() {
    }

    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }

    public void onUnregister() {
    }
}
