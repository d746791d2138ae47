/*
 * Fragment base that keeps one presenter for the fragment's whole lifetime. It attaches itself as
 * the view each time its view is created and detaches it when the view is destroyed. The layout,
 * data loading and view setup hooks are left as empty defaults.
 */
package com.caldalor.bpm.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldalor.bpm.ui.fragment.BaseFragment;

public abstract class MvpFragment<V extends BaseView, P extends BasePresent<V>> extends BaseFragment {

    private P presenter;

    @Override
    protected int getLayoutId() {
        // Default layout id handed to BaseFragment; subclasses may override it.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Only the first onCreateView creates the presenter; each one attaches it again, since
        // onDestroyView detached it. The unchecked cast fails later, on getView(), if the subclass
        // does not implement V.
        if (null == presenter) {
            presenter = createPresenter();
        }
        presenter.setView((V) this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the concrete subclass name at error level on every resume.
        Log.e("aiya", this.getClass().getSimpleName());
    }

    public abstract P createPresenter();

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 释放View和Presenter
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter itself is kept, so getPresenter() still returns it while its getView() is
        // null.
        if (null != presenter) {
            presenter.detachView();
        }
    }

    public P getPresenter() {
        return presenter;
    }

}
