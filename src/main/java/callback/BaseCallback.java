package callback;

/**
 * A request that shows its progress while it runs and ends in a result (null when there is none)
 * or an error.
 */
public abstract class BaseCallback {

    public abstract void showProgress();

    public abstract void onResult(Object result);

    public abstract void onError();
}
