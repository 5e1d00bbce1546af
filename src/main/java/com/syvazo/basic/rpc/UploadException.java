package com.syvazo.basic.rpc;

/**
 * An upload failed; errorDesc is the text shown for it.
 */
public class UploadException extends Exception {
    private final String errorDesc;

    public UploadException(String errorDesc) {
        super(errorDesc);
        this.errorDesc = errorDesc;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
