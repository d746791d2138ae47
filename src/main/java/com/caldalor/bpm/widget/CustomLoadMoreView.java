package com.caldalor.bpm.widget;

import com.caldalor.bpm.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The footer of the app's paged lists: "loading", "failed, tap to retry" and "no more data"
 * views from layout custom_load_more_view.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.custom_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
