/*
 * Serializable entry of CashDataBean lists, held in public fields; its amount is a float, unlike
 * the double total in CashDataBean, and users holds Project.ListBean entries.
 */
package com.caldalor.bpm.bean;

import com.caldalor.bpm.bean.pro.Project;

import java.io.Serializable;
import java.util.List;

public class CashItemBean implements Serializable
{
    public String              iid;
    public float               amount;
    public String              client_name;
    public int                 currency;
    public String              num;  //报销编号或者项目编号
    public int                 type;  //0--报销   1--项目
    public int                 last_update;
    public List< Project.ListBean > users;
    public int                 section;//section的下标
}
