/*
 * Base for presenters: holds the attached view, which detachView clears, and builds request
 * parameters.
 */
package com.caldalor.bpm.mvp;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;

import java.util.Map;

public abstract class BasePresent<T> {
    private T view;

    public T getView() {
        return view;
    }

    public void setView(T view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * On a null map, returns the map a fresh BaseRequestModel holds without setMap being called.
     */
    public Map buildParams(Map map) {
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        if (map != null) {
            model.setMap(map);
        }
        return model.getMap();
    }
}
