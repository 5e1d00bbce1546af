/*
 * Defines the typed callback a request reports to: onSuccess with the parsed data and a
 * ResponseMeta, onFailure with a message and a code, and an optional onPreExecute. Each of these
 * methods may throw.
 */
package app.net;

public interface ResponseCallback<T> {

    void onSuccess(T param, ResponseMeta meta) throws Exception;

    void onFailure(String message, int responseCode) throws Exception;

    /**
     * Called before the request starts; nothing by default.
     */
    default void onPreExecute() throws Exception {
    }

    /**
     * Carries the paging and message details of a successful response; endId is the only field
     * with a getter.
     */
    final class ResponseMeta {
        public String message;

        public int pageSize;

        public String param;

        public String endId;

        public final void setMessage(String message) {
            this.message = message;
        }

        public final void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public final void setParam(String param) {
            this.param = param;
        }

        public final String getEndId() {
            return endId;
        }

        public final void setEndId(String endId) {
            this.endId = endId;
        }
    }
}
