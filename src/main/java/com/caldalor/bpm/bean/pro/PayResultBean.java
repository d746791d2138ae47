package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * Answer of buy/pay. No screen reads its content.
 */
public class PayResultBean extends BaseBean {
}
