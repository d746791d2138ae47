/*
 * Base fragment that inflates a subclass's layout, hands the view to initView, and runs lazyLoad
 * once the fragment is both visible to the user and has its view. Visibility and view creation can
 * happen in either order, so onCreateView and setUserVisibleHint both call tryLazyLoad, and
 * whichever comes second triggers the load. The class also keeps the host Activity and the class
 * name for subclasses, and it offers a money formatter.
 */
package com.caldalor.bpm.newpro.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

/**
 * 请继承于这个基类
 */
public abstract class GBaseFragment extends Fragment {

    private boolean userVisible = false;
    private boolean viewCreated = false;
    /**
     * Cleared after the first lazyLoad and never set back, so lazyLoad runs at most once per
     * fragment instance, even if the view is destroyed and created again.
     */
    private boolean needsLazyLoad = true;
    private boolean loaded = false;

    private View rootView;
    protected LayoutInflater layoutInflater;
    private ViewGroup container;

    protected String simpleName;
    protected Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        simpleName = this.getClass().getSimpleName();
        // The host context must be an Activity; any other Context makes this cast throw.
        this.activity = (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        viewCreated = true;
        // Covers the case where visibility was already set to true before the view existed, as a
        // pager may do.
        tryLazyLoad();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            userVisible = true;
            tryLazyLoad();
        } else {
            userVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 仅在视图已创建且对用户可见时加载一次
    private void tryLazyLoad() {
        if (needsLazyLoad && userVisible && viewCreated) {
            lazyLoad();
            needsLazyLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        container = null;
        layoutInflater = null;
    }

    /**
     * 通过反射清空 mChildFragmentManager
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // If the Fragment class in use has no field by this name, or the field cannot be set,
            // detaching fails with a RuntimeException.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void lazyLoad();

    public static String formatMoney(double money) {
        DecimalFormat df = new DecimalFormat();
        String style = "###,##0.00";
        df.applyPattern(style);// 将格式应用于格式化器
        // Any value equal to zero, including negative zero, returns the literal "0.00". Other
        // values use the pattern: 1234.5 becomes "1,234.50", and 0.5 becomes "0.50".
        if (money != 0) {
            return df.format(money);
        } else {
            return "0.00";
        }
    }
}
