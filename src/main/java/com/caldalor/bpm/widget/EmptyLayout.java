package com.caldalor.bpm.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldalor.bpm.R;

/**
 * Stands in for a list that has nothing to show: showEmpty() shows the empty message, showError()
 * a load error with a retry button, hide() takes the layout away so the list shows. It starts
 * hidden.
 */
public class EmptyLayout extends LinearLayout {

    private final TextView messageView;
    private final Button errorButton;
    private String emptyMessage;
    private boolean showErrorButton = true;
    private boolean showingEmpty;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Opaque: it is laid over the list it stands for, whose old rows stay in the adapter.
        setBackgroundResource(R.color.page_bg);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        errorButton = new Button(context);
        errorButton.setText(R.string.empty_layout_retry);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        addView(errorButton, buttonParams);

        emptyMessage = getResources().getString(R.string.empty_layout_empty);
        setVisibility(GONE);
    }

    public void showEmpty() {
        showingEmpty = true;
        messageView.setText(emptyMessage);
        errorButton.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void showError() {
        showingEmpty = false;
        messageView.setText(R.string.empty_layout_error);
        errorButton.setVisibility(showErrorButton ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * The text showEmpty() shows; it replaces the text at once while the empty state is shown.
     */
    public void setEmptyMessage(String message) {
        emptyMessage = message;
        if (showingEmpty) {
            messageView.setText(message);
        }
    }

    /**
     * Whether showError() offers the retry button; it does by default.
     */
    public void setShowErrorButton(boolean show) {
        showErrorButton = show;
        if (!showingEmpty && getVisibility() == VISIBLE) {
            errorButton.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setErrorButtonClickListener(View.OnClickListener listener) {
        errorButton.setOnClickListener(listener);
    }
}
