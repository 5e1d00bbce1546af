/*
 * Request states are built only through the three factories, which RequestChain calls: loading
 * before the request is sent, then success or error once it answers. The status field decides
 * which of the other fields mean anything, and each factory leaves the rest null.
 */
package resource;

import errors.ErrorWithThrowable;

/**
 * One state of a request as a LoadingState emits it: loading, success with the answer's data,
 * or error.
 */
public class Resource<T> {
    /**
     * Callers test these codes only through isSuccess and isError, so loading is the state where
     * both return false.
     */
    private static final int LOADING = 0;
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;

    private final int status;
    private final T data;
    private final String message;
    private final ErrorWithThrowable error;

    private Resource(int status, T data, String message, ErrorWithThrowable error) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.error = error;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(LOADING, null, null, null);
    }

    public static <T> Resource<T> success(T data, String message) {
        return new Resource<>(SUCCESS, data, message, null);
    }

    /**
     * data stays null here; message is the server's msg for a code error and null when
     * RequestChain wraps a network throwable.
     */
    public static <T> Resource<T> error(ErrorWithThrowable error, String message) {
        return new Resource<>(ERROR, null, message, error);
    }

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public boolean isError() {
        return status == ERROR;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public ErrorWithThrowable getError() {
        return error;
    }
}
