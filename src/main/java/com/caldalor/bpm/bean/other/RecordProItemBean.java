/*
 * Serializable row model holding an index, a title, the string cur, a double money value and a
 * Drawable image, each with a getter and setter.
 */
package com.caldalor.bpm.bean.other;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 	每一项的对应的数据
 *
 */
public class RecordProItemBean implements Serializable{
	
	private int index;

	private String title;

	private String cur;

	private double money;

	private Drawable img;


    /**
     * Sets only index, title and image; cur stays null and money stays 0.0 until their setters are
     * called.
     */
    public RecordProItemBean(int index, String title, Drawable img) {
        this.index = index;
        this.title = title;
        this.img = img;
    }

    public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCur() {
		return cur;
	}

	public void setCur(String cur) {
		this.cur = cur;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}
}
