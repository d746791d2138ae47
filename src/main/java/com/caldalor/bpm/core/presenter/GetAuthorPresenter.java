/*
 * Fetches author data with no arguments by reusing GetAgentModel and implementing its author
 * listener; GetAgentPresenter drives the agent request on a separate instance of the same model
 * class.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.pro.Author;
import com.caldalor.bpm.core.model.GetAgentModel;
import com.caldalor.bpm.core.view.IGetAuthorView;

/**
 * Uses GetAgentModel's author request; results go to showAuthor and failures to showAuthorError.
 */
public class GetAuthorPresenter implements GetAgentModel.OnGetAuthorListener {
    private IGetAuthorView view;
    private GetAgentModel model;

    public GetAuthorPresenter(IGetAuthorView view){
        this.view = view;
        // Each presenter creates its own GetAgentModel rather than sharing one.
        this.model = new GetAgentModel();
    }

    @Override
    public void onAuthorLoaded(Author author) {
        view.showAuthor(author);
    }

    @Override
    public void onAuthorFailed(String msg) {
        view.showAuthorError(msg);
    }

    public void loadAuthor(){
        model.getAuthorHttp(this);
    }

}
