// Stands in for cn.fly.verify.pure.entity.VerifyResult of the FlyVerify one-key sign-in SDK, which no
// registry serves: the carrier token that the app's server exchanges for the phone number.
package cn.fly.verify.pure.entity;

public class VerifyResult {
    private final String token;
    private final String opToken;
    private final String operator;

    public VerifyResult(String token, String opToken, String operator) {
        this.token = token;
        this.opToken = opToken;
        this.operator = operator;
    }

    public String getToken() {
        return token;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }
}
