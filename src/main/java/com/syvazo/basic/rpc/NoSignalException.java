package com.syvazo.basic.rpc;

/**
 * No network is connected. Its message is usually empty; the error text then falls back to the
 * no_wifi resource.
 */
public class NoSignalException extends Exception {

    public NoSignalException() {
        super();
    }
}
