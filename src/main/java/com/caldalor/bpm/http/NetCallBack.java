/*
 * Declares a single callback that receives a response as a JSON string.
 */
package com.caldalor.bpm.http;

/**
 *
 * <接口的回调>
 *
 */
public interface NetCallBack {

    void onMessage(String json);

}
