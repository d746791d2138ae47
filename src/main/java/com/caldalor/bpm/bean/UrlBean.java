/*
 * Serializable url string with a selection flag that starts false.
 */
package com.caldalor.bpm.bean;

import java.io.Serializable;

public class UrlBean implements Serializable {

  public  boolean  isSelected ;//是否为选择状态
  public String url;

}
