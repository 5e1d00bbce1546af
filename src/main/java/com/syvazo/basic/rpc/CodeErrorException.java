package com.syvazo.basic.rpc;

/**
 * An answer whose code is not 0: the server's code (1 failure, 2 login expired) and its message.
 */
public class CodeErrorException extends Exception {
    private final int code;
    private final String msg;

    public CodeErrorException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
