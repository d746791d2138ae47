/*
 * Connects an EmployeeTJFragment to its inflated layout through ButterKnife. bind looks up each
 * required view by id, casts it into the matching fragment field, and attaches click listeners
 * that forward to the fragment's selectYear and changeClick methods. unbind later clears the view
 * fields so the fragment stops referencing those views.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class EmployeeTJFragment$$ViewBinder<T extends EmployeeTJFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, with the quoted field or method description in its message, when
   * source lacks the id. A layout that drops one of these ids therefore breaks binding instead of
   * leaving a field null. castView then hands the view over as the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tongji_img, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_tongji_img, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.tv_emploee_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_emploee_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tv_shenpi_money, "field 'tvSPMoney'");
    target.tvSPMoney = finder.castView(view, R.id.tv_shenpi_money, "field 'tvSPMoney'");
    view = finder.findRequiredView(source, R.id.tv_shenpi_curreny, "field 'tvSPCurrency'");
    target.tvSPCurrency = finder.castView(view, R.id.tv_shenpi_curreny, "field 'tvSPCurrency'");
    view = finder.findRequiredView(source, R.id.tv_zhifu_money, "field 'tvZFMoney'");
    target.tvZFMoney = finder.castView(view, R.id.tv_zhifu_money, "field 'tvZFMoney'");
    view = finder.findRequiredView(source, R.id.tv_zhifu_curreny, "field 'tvZFCurrency'");
    target.tvZFCurrency = finder.castView(view, R.id.tv_zhifu_curreny, "field 'tvZFCurrency'");
    view = finder.findRequiredView(source, R.id.tv_tongji_title, "field 'tvSwichRole'");
    target.tvSwichRole = finder.castView(view, R.id.tv_tongji_title, "field 'tvSwichRole'");
    view = finder.findRequiredView(source, R.id.line_chart2, "field 'lineChart2'");
    target.lineChart2 = finder.castView(view, R.id.line_chart2, "field 'lineChart2'");
    view = finder.findRequiredView(source, R.id.rl_employee_year, "method 'selectYear'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not run
    // the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.selectYear();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "method 'changeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeClick();
      }
    });
  }

  /**
   * Only the eight view fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivTop = null;
    target.tvYear = null;
    target.tvSPMoney = null;
    target.tvSPCurrency = null;
    target.tvZFMoney = null;
    target.tvZFCurrency = null;
    target.tvSwichRole = null;
    target.lineChart2 = null;
  }
}
