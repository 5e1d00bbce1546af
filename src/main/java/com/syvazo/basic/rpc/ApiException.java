package com.syvazo.basic.rpc;

/**
 * The server answered with an error; errorDesc is its description, which may be empty.
 */
public class ApiException extends Exception {
    private final String errorDesc;

    public ApiException(String errorDesc) {
        super(errorDesc);
        this.errorDesc = errorDesc;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
