// Stands in for cn.fly.verify.common.callback.OperationCallback of the FlyVerify one-key sign-in SDK,
// which no registry serves: the answer of a preVerify or verify call.
package cn.fly.verify.common.callback;

import cn.fly.verify.common.exception.VerifyException;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
