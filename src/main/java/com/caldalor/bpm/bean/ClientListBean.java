/*
 * Serializable wrapper exposing one public list of UserBean entries.
 */
package com.caldalor.bpm.bean;

import com.caldalor.bpm.bean.pro.UserBean;

import java.io.Serializable;
import java.util.List;

public class ClientListBean implements Serializable
{
    public List< UserBean > list;
}
