/*
 * Callbacks for choosing a role, passed as a string, and for the switch completing.
 */
package com.caldalor.bpm.interf;

public interface IChangeRoleListener {
    /**
     * 选择角色
     */
    void onRoleSelected(String role);

    /**
     * 角色已切换
     */
    void onRoleChanged();
}
