/*
 * Lets requests tie their Disposables to an owner that adds and removes them.
 */
package app.net;

import io.reactivex.disposables.Disposable;

/*
 * 请求添加进自己的生命周期中
 */
public interface DisposableHost {

    void addDisposable(Disposable disposable);

    void removeDisposable(Disposable disposable);
}
