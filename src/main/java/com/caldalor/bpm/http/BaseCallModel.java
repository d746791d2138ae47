package com.caldalor.bpm.http;

import com.caldalor.bpm.bean.BaseBean;

/**
 * Base model of a server response.
 *
 * @param <T> type of the data payload
 */
public class BaseCallModel<T> extends BaseBean {

    /**
     * The callbacks treat errno "0" as success and "6" as login needed.
     */
    public String errno;
    public String msg;
    public T data;

}
