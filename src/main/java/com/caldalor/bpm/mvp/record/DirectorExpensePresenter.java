/*
 * Presenter for the director expense screen: each load method asks the shared ProReceModel for
 * data and passes the result on to the attached DirectorExpenseView. A success goes to the
 * matching show method, and any failure message goes to showError. Both paths first check
 * getView(), so a response that arrives with no view attached is dropped.
 */
package com.caldalor.bpm.mvp.record;

import com.caldalor.bpm.bean.pro.CharListBean;
import com.caldalor.bpm.bean.pro.DirectorExpenseBean;
import com.caldalor.bpm.mvp.BasePresent;

public class DirectorExpensePresenter extends BasePresent<DirectorExpenseView> {
    /**
     * One model serves both load methods; it holds no fields of its own, so sharing it carries no
     * state between calls.
     */
    private ProReceModel proReceModel = new ProReceModel();

    public void loadDirectorExpense(String uid) {
        proReceModel.getDirectorExpense(uid, new ProReceModel.OnGetDirExpenseListener() {
            @Override
            public void onDirectorExpenseLoaded(DirectorExpenseBean directorExpenseBean) {
                if (getView() != null) {
                    getView().showDirectorExpense(directorExpenseBean);
                }
            }

            @Override
            public void onMessage(String msg) {
                if (getView() != null) {
                    getView().showError(msg);
                }
            }
        });
    }

    public void loadCharList() {
        proReceModel.getCharListHttp(new ProReceModel.OnGetCharListListener() {
            @Override
            public void onCharListLoaded(CharListBean charListBean) {
                if (getView() != null) {
                    getView().showCharList(charListBean);
                }
            }

            @Override
            public void onMessage(String msg) {
                if (getView() != null) {
                    getView().showError(msg);
                }
            }
        });
    }
}
