package app.net;

/*
 * 请求添加进自己的生命周期中
 */
public interface DisposableHost {

    /**
     * Receives each request's disposable on subscribe. Removal follows a response, an error or
     * completion.
     */
    void addDisposable(k9.b_2 disposable);

    void removeDisposable(k9.b_2 disposable);
}
