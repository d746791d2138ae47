/*
 * Binds MsgRemindActivity's four ToggleButton fields and its LinearLayout to views found by id in
 * the given source, and clears them again on unbind.
 */
package com.caldalor.bpm.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.toggle.ToggleButton;

public class MsgRemindActivity$$ViewBinder<T extends MsgRemindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id fails here; castView then converts the
   * view to the field's type, and the quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_msg_zong, "field 'tbZong'");
    target.tbZong = finder.castView(view, R.id.tb_msg_zong, "field 'tbZong'");
    view = finder.findRequiredView(source, R.id.tb_msg_shenpi, "field 'tbShenpi'");
    target.tbShenpi = finder.castView(view, R.id.tb_msg_shenpi, "field 'tbShenpi'");
    view = finder.findRequiredView(source, R.id.tb_msg_shenqing, "field 'tbShenqing'");
    target.tbShenqing = finder.castView(view, R.id.tb_msg_shenqing, "field 'tbShenqing'");
    view = finder.findRequiredView(source, R.id.tb_msg_shouji, "field 'tbShouji'");
    target.tbShouji = finder.castView(view, R.id.tb_msg_shouji, "field 'tbShouji'");
    view = finder.findRequiredView(source, R.id.ll_zong, "field 'llZong'");
    target.llZong = finder.castView(view, R.id.ll_zong, "field 'llZong'");
  }

  /**
   * Nulls each field that bind set.
   */
  @Override public void unbind(T target) {
    target.tbZong = null;
    target.tbShenpi = null;
    target.tbShenqing = null;
    target.tbShouji = null;
    target.llZong = null;
  }
}
