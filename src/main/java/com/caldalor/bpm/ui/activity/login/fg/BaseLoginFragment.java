/*
 * Base class for login-flow fragments, which must be hosted by LoginActivity. onAttach caches the
 * host as activity and stores the class's simple name. onCreateView inflates the subclass's
 * layout, binds ButterKnife fields, then calls initView and after it initData, so both hooks can
 * use bound views. A ProgressDialog tied to the host is created on first use, then shown and
 * hidden on request. openActivity starts another activity with optional extras and can finish the
 * host afterwards.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.bpm.widget.dialog.ProgressDialog;

import java.lang.reflect.Field;

public abstract class BaseLoginFragment extends Fragment {
    protected String className;
    protected LayoutInflater inflater;
    protected LoginActivity activity;
    private ProgressDialog progressDialog;
    private View view;
    private ViewGroup container;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        className = getClass().getSimpleName();
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than LoginActivity.
        activity = (LoginActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves it to the fragment manager to add the returned
        // view to the container.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding runs before initView and initData, so subclasses already see their bound view
        // fields in both hooks.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.view = null;
        this.container = null;
        this.inflater = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reset the support library's child fragment manager so it is not reused after detaching.
        try {
            // The field is looked up by name; if the Fragment class on the classpath has no such
            // field, the checked exception is rethrown as RuntimeException and detaching crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void showProgressDialog() {
        // The dialog is built once, on the first show, against the cached host activity, and the
        // same instance is reused afterwards.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // Calling this before any show does nothing, because no dialog exists yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    public void openActivity(Class<?> pClass) {
        openActivity(pClass, false, null);
    }

    public void openActivity(Class<?> pClass, boolean pIsFinish) {
        openActivity(pClass, pIsFinish, null);
    }

    /**
     * Extras are added to the intent only when a bundle is given; with pIsFinish true the host
     * activity is finished right after startActivity, so it leaves the back stack.
     */
    public void openActivity(Class<?> pClass, boolean pIsFinish, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        if (pIsFinish) {
            getActivity().finish();
        }
    }

}
