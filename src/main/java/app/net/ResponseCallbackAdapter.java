/*
 * Gives empty defaults for three ResponseCallback hooks, so subclasses override only the ones they
 * need.
 */
package app.net;

public abstract class ResponseCallbackAdapter<T> implements ResponseCallback<T> {
    @Override
    public void onPreExecute() throws Exception {
    }

    public void onLoginInvalid(String info, int errorCode) throws Exception {
    }

    public void onFailureWithResponse(String err, int errorCode, Object data) {
    }
}
