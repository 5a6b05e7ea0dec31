/*
 * Serializable envelope for a server reply: a result payload plus code and message strings. The
 * one-argument constructor sets code "000", which is the code isSuccess() tests for.
 */
package com.user.icecharge.mvp.base;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    public T result;
    public String code;
    public String message;


    public BaseResponse() {
    }

    public BaseResponse(T data) {
        this.result = data;
        this.code = "000";
        this.message = "成功";
    }

    public BaseResponse(T data, String code, String message) {
        this.result = data;
        this.code = code;
        this.message = message;
    }

    /**
     * 判断数据结果是否成功
     *
     *  @return 是否成功
     */
    public boolean isSuccess() {
        // A null code, as left by the no-argument constructor, makes this call throw
        // NullPointerException.
        if (code.equals("000")) {
            return true;
        }
        return false;
    }
}
