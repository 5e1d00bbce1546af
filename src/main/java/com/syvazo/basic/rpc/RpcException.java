package com.syvazo.basic.rpc;

/**
 * A request that failed below the answer: no network (wrapping NoSignalException) or any other
 * failure of the HTTP call, wrapped as its cause.
 */
public class RpcException extends Exception {

    public RpcException(Throwable cause) {
        super(cause);
    }
}
