// Stands in for cn.fly.verify.common.exception.VerifyException of the FlyVerify one-key sign-in SDK,
// which no registry serves: why a preVerify or verify call failed.
package cn.fly.verify.common.exception;

public class VerifyException extends Exception {
    public VerifyException(String message) {
        super(message);
    }
}
