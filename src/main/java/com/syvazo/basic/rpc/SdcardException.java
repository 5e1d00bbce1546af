package com.syvazo.basic.rpc;

/**
 * External storage could not be used; its message is shown as it is.
 */
public class SdcardException extends Exception {

    public SdcardException(String message) {
        super(message);
    }
}
