package app.upload;

import android.os.AsyncTask;

public final class AsyncTaskRunner {

    private AsyncTaskRunner() {
    }

    /** Runs the task on the shared thread pool, so it doesn't wait behind other tasks. */
    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
