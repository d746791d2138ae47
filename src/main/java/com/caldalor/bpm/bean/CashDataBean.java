/*
 * Public-field holder pairing a double total and int currency with CashItemBean entries.
 */
package com.caldalor.bpm.bean;

import java.io.Serializable;
import java.util.List;

public class CashDataBean implements Serializable
{
    public double total;
    public int    currency;
    public List< CashItemBean > list;
}
