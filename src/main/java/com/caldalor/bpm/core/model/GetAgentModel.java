/*
 * Fetches agent and authorizer data from the user API service and hands each outcome to a
 * caller-supplied listener. getAgentHttp and getAuthorHttp are independent. Each builds a fresh
 * service from HttpControl and sends only the default fields of a new BaseRequestModel. It applies
 * the shared TransformUtils transformer and subscribes an HttpResultSubscriber whose onSuc and
 * onFail forward to the matching listener method. No state is kept between calls, so they may be
 * made in any order or repeatedly.
 */
package com.caldalor.bpm.core.model;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.Agent;
import com.caldalor.bpm.bean.pro.Author;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

public class GetAgentModel extends BaseModel {


    /**
     * 网络数据回调的接口
     */
    public interface OnGetAgentListener {

         /**
          * Receives the Agent given to onSuc, unchanged.
          */
         void onAgentLoaded(Agent agent);

         void onAgentFailed(String errorMsg);

    }

    /**
     * The listener is final because the anonymous subscriber reads it when the response arrives,
     * after this method has returned.
     */
    public void getAgentHttp(final OnGetAgentListener listener) {

        UserAPIService apiService = HttpControl.getInstance().createService(UserAPIService.class);
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        apiService.getAgentList(model.getMap())
                .compose(TransformUtils.<Agent>applySchedulers())
                .subscribe(new HttpResultSubscriber<Agent>() {
                    @Override
                    public void onSuc(Agent agent) {
                        deliverAgent(agent);
                    }

                    public void deliverAgent(Agent agent){
                        listener.onAgentLoaded(agent);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onAgentFailed(msg);
                    }
                });
    }

    /**
     * Same flow as getAgentHttp, but calls getAuthorizerList and reports through
     * OnGetAuthorListener.
     */
    public void getAuthorHttp(final OnGetAuthorListener listener) {

        UserAPIService apiService = HttpControl.getInstance().createService(UserAPIService.class);
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        apiService.getAuthorizerList(model.getMap())
                .compose(TransformUtils.<Author>applySchedulers())
                .subscribe(new HttpResultSubscriber<Author>() {
                    @Override
                    public void onSuc(Author author) {
                        deliverAuthor(author);
                    }

                    public void deliverAuthor(Author author){
                        listener.onAuthorLoaded(author);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onAuthorFailed(msg);
                    }
                });
    }


    /**
     * 网络数据回调的接口
     */
    public interface OnGetAuthorListener {

         void onAuthorLoaded(Author author);

         void onAuthorFailed(String errorMsg);

    }

}
