/*
 * Loads agent data through GetAgentModel and forwards it to showAgent, or forwards the failure
 * message to showAgentError.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.pro.Agent;
import com.caldalor.bpm.core.model.GetAgentModel;
import com.caldalor.bpm.core.view.IGetAgentView;

public class GetAgentPresenter implements GetAgentModel.OnGetAgentListener{
    private IGetAgentView view;
    /**
     * The model is created at declaration, so it exists before the constructor body runs; every
     * presenter instance gets its own model.
     */
    private GetAgentModel model = new GetAgentModel();

    public GetAgentPresenter(IGetAgentView view){
        this.view = view;
    }

    public void loadAgent(){
        model.getAgentHttp(this);
    }

    @Override
    public void onAgentLoaded(Agent agent) {
        view.showAgent(agent);
    }

    @Override
    public void onAgentFailed(String msg) {
        view.showAgentError(msg);
    }

}
