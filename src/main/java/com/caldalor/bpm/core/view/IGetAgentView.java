/*
 * Screen callbacks for showing an Agent or an agent error message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.Agent;

public interface IGetAgentView {
    void showAgent(Agent agent);
    void showAgentError(String message);
}
