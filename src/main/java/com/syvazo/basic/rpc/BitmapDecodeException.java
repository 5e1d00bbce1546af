package com.syvazo.basic.rpc;

/**
 * An image could not be decoded.
 */
public class BitmapDecodeException extends Exception {

    public BitmapDecodeException(String message) {
        super(message);
    }
}
