package errors;

/**
 * The error of a failed request: the server's refusal (CodeErrorException) or the network error.
 */
public class ErrorWithThrowable {
    private final Throwable throwable;

    public ErrorWithThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
