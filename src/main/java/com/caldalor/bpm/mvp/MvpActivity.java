/*
 * Activity base that creates its presenter in onCreate, attaches itself as the presenter's view,
 * and detaches it in onDestroy, so presenters that check getView() for null ignore results
 * arriving afterwards.
 */
package com.caldalor.bpm.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.caldalor.bpm.base.BaseActivity;

public abstract class MvpActivity<V extends BaseView, P extends BasePresent<V>> extends BaseActivity {

    private P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == presenter) {
            presenter = createPresenter();
            // Unchecked cast: an activity that does not implement V fails only where the presenter
            // uses getView().
            presenter.setView((V) this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 释放View和Presenter
     */
    @Override
    protected void onDestroy() {
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

}
