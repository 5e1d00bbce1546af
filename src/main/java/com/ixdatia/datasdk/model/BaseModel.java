/*
 * The fields of the envelope that every API answer shares, filled in through the private fields
 * when the answer is parsed. Only code and msg have setters; the payload and paging fields are
 * read-only.
 */
package com.ixdatia.datasdk.model;

/**
 * Envelope of every API answer: code 0 success, 1 failure, 2 login expired; data holds the
 * payload.
 */
public class BaseModel<T> {
    private int code;
    private String msg;
    private T data;
    private Object param;
    private String endid;
    private int pagesize;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public Object getParam() {
        return param;
    }

    public String getEndid() {
        return endid;
    }

    public int getPagesize() {
        return pagesize;
    }
}
