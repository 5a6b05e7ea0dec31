/*
 * Serializable holder for the text shown when there is no data.
 */
package com.user.icecharge.mvp.base;

import java.io.Serializable;

public class BaseData implements Serializable {
    /** 没数据时显示的文本*/
    private String noDate ;

    public String getNoDate() {
        return noDate;
    }

    public void setNoDate(String noDate) {
        this.noDate = noDate;
    }
}
