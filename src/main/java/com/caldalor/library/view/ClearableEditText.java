/*
 * Adds a tap-to-clear icon to an EditText. init takes and sizes the icon and registers the view as
 * its own TextWatcher. onFocusChanged and onTextChanged both call updateClearButton, which puts
 * the icon in the right compound slot only while the field is focused and non-empty. onTouchEvent
 * treats a finger lifted over that slot as a clear.
 */
package com.caldalor.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button at its end, shown while the field has focus and text. Tapping
 * it empties the field. The button is the layout's drawableRight, or the platform's clear icon.
 */
public class ClearableEditText extends EditText implements TextWatcher {

    private Drawable clearDrawable;
    /**
     * Kept here because updateClearButton also runs from onTextChanged, which has no focus
     * argument; it starts false, so the icon stays hidden until focus arrives.
     */
    private boolean focused;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right-hand drawable; it is read here, before updateClearButton can take
        // it out of the slot.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) getTextSize();
        // setCompoundDrawables uses the bounds as given, so the icon is sized here as a square the
        // size of the text in pixels.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = focused && length() > 0;
        // The left, top and bottom drawables are passed back unchanged; only the right slot is
        // switched.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.focused = focused;
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight includes the icon and its padding, so the hit band runs from
            // that edge to the plain right padding. For example, with width 300, total right
            // padding 60 and padding 10, lifting at x 240 to 290 clears the field.
            int start = getWidth() - getTotalPaddingRight();
            if (event.getX() >= start && event.getX() <= getWidth() - getPaddingRight()) {
                // Setting empty text fires onTextChanged, which hides the icon again; returning
                // true keeps the EditText's own handling from seeing this event.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearDrawable != null) {
            updateClearButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
