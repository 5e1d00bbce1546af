// Stands in for cn.fly.verify.pure.entity.UiElement of the FlyVerify one-key sign-in SDK, which no
// registry serves: what the sign-in screen shows for the operator (its terms page).
package cn.fly.verify.pure.entity;

public class UiElement {
    private final String privacyUrl;

    public UiElement(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
