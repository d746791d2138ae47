/*
 * Serializable record held in public fields: nearly every value, sum and quantity included, is a
 * String; currency alone is an int, and pics and picsname are string lists.
 */
package com.caldalor.bpm.bean;

import java.io.Serializable;
import java.util.List;

public class AddNewBxBean implements Serializable
{
    public String apply_at;
    public String uid;
    public String pid;
    public String vat;
    public String info_id;
    public String description;
    public String account_type;
    public String status;
    public String allocation;
    public String sum;
    public String type;
    public String rid;
    public String expense_type;
    public String quantity;
    public int currency;
    public List<String> pics;
    public List<String> picsname;
}
