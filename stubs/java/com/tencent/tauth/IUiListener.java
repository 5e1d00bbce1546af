// Stands in for com.tencent.tauth.IUiListener of the QQ Connect SDK, which no registry serves: the
// receiver of a QQ sign-in, profile or share answer.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int code);
}
