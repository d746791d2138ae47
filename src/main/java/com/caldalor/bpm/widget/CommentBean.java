package com.caldalor.bpm.widget;

/**
 * One tag of a CommentFlowLayout: the text it shows.
 */
public class CommentBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
