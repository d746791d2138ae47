/*
 * Connects a BossTJFragment to the views of its inflated layout, and later detaches them. bind
 * looks up each view by resource id through the supplied Finder, casts it to the type of the
 * matching field and stores it on the target. For clickable ids it also installs a
 * DebouncingOnClickListener that forwards the click to a no-argument method on the target. unbind
 * sets the same fields back to null. The fragment's methods read these fields directly, so bind
 * must finish before any of them run, and unbind must only happen once they no longer run.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * The type bound T extends BossTJFragment, so bind and unbind can assign the fragment's
 * package-private fields directly; this class has to stay in the fragment's package for that
 * access to compile.
 */
public class BossTJFragment$$ViewBinder<T extends com.caldalor.bpm.ui.fragment.tongji.BossTJFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, typically the fragment's root view. Every lookup
   * here is required, so an id absent from the layout fails the whole bind with an error that
   * quotes the description string, such as "field 'ivTop'".
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener is therefore attached right after
    // its own lookup and before the next assignment overwrites view.
    View view;
    // The description string only feeds error messages. It names the target member so a missing id
    // can be traced to the field that needed it.
    view = finder.findRequiredView(source, R.id.iv_tongji_img, "field 'ivTop'");
    // castView converts the found View to the declared field type, here ImageView, and fails with
    // the same description if the view in the layout has another type.
    target.ivTop = finder.castView(view, R.id.iv_tongji_img, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.scrollView_tj, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView_tj, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_tongji_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_tongji_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_chart_view, "field 'myChartView'");
    target.myChartView = finder.castView(view, R.id.my_chart_view, "field 'myChartView'");
    // The id and field names differ: the view with id linearLayout must really be a
    // RelativeLayout, because castView casts it to the RelativeLayout type of the relativeLayout
    // field.
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.linearLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
    target.rlPro = finder.castView(view, R.id.rl_pro, "field 'rlPro'");
    view = finder.findRequiredView(source, R.id.line_chart2, "field 'lineChart2'");
    target.lineChart2 = finder.castView(view, R.id.line_chart2, "field 'lineChart2'");
    view = finder.findRequiredView(source, R.id.tv_boss_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_boss_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_boss_zhichu, "field 'tvZhichu'");
    target.tvZhichu = finder.castView(view, R.id.tv_boss_zhichu, "field 'tvZhichu'");
    view = finder.findRequiredView(source, R.id.tv_boss_yingli, "field 'tvYingli'");
    target.tvYingli = finder.castView(view, R.id.tv_boss_yingli, "field 'tvYingli'");
    view = finder.findRequiredView(source, R.id.tv_boss_income, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tv_boss_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.tv_boss_incom_curreny, "field 'tvIncomeCurreny'");
    target.tvIncomeCurreny = finder.castView(view, R.id.tv_boss_incom_curreny, "field 'tvIncomeCurreny'");
    view = finder.findRequiredView(source, R.id.tv_boss_yingli_curreny, "field 'tvYingliCurrency'");
    target.tvYingliCurrency = finder.castView(view, R.id.tv_boss_yingli_curreny, "field 'tvYingliCurrency'");
    view = finder.findRequiredView(source, R.id.tv_boss_zhichu_curreny, "field 'tvZhichuCurrency'");
    target.tvZhichuCurrency = finder.castView(view, R.id.tv_boss_zhichu_curreny, "field 'tvZhichuCurrency'");
    view = finder.findRequiredView(source, R.id.tv_boss_yue_year, "field 'tvYueYear'");
    target.tvYueYear = finder.castView(view, R.id.tv_boss_yue_year, "field 'tvYueYear'");
    view = finder.findRequiredView(source, R.id.tv_boss_shouruzhichu_company, "field 'tvShouruZhichuCompany'");
    target.tvShouruZhichuCompany = finder.castView(view, R.id.tv_boss_shouruzhichu_company, "field 'tvShouruZhichuCompany'");
    view = finder.findRequiredView(source, R.id.tv_boss_shouruzhichu_year, "field 'tvShouruZhichuYear'");
    target.tvShouruZhichuYear = finder.castView(view, R.id.tv_boss_shouruzhichu_year, "field 'tvShouruZhichuYear'");
    view = finder.findRequiredView(source, R.id.tv_boss_yingfukuan, "field 'tvYingfukuan'");
    target.tvYingfukuan = finder.castView(view, R.id.tv_boss_yingfukuan, "field 'tvYingfukuan'");
    view = finder.findRequiredView(source, R.id.tv_boss_yingfukuan_curreny, "field 'tvYingfukuanCurrency'");
    target.tvYingfukuanCurrency = finder.castView(view, R.id.tv_boss_yingfukuan_curreny, "field 'tvYingfukuanCurrency'");
    view = finder.findRequiredView(source, R.id.tv_boss_yingshoukuan, "field 'tvYingshoukuan'");
    target.tvYingshoukuan = finder.castView(view, R.id.tv_boss_yingshoukuan, "field 'tvYingshoukuan'");
    view = finder.findRequiredView(source, R.id.tv_boss_yingshoukuan_curreny, "field 'tvYingShoukuanCurrency'");
    target.tvYingShoukuanCurrency = finder.castView(view, R.id.tv_boss_yingshoukuan_curreny, "field 'tvYingShoukuanCurrency'");
    view = finder.findRequiredView(source, R.id.tv_boss_depart_year, "field 'tvDepartYear'");
    target.tvDepartYear = finder.castView(view, R.id.tv_boss_depart_year, "field 'tvDepartYear'");
    view = finder.findRequiredView(source, R.id.tv_boss_project, "field 'tvSelectPro'");
    target.tvSelectPro = finder.castView(view, R.id.tv_boss_project, "field 'tvSelectPro'");
    view = finder.findRequiredView(source, R.id.tv_boss_pro_year, "field 'tvSelectproyear'");
    target.tvSelectproyear = finder.castView(view, R.id.tv_boss_pro_year, "field 'tvSelectproyear'");
    // proChart is a second SingleView. The fragment uses it for per-project monthly expenses,
    // while myChartView holds income and payment bars.
    view = finder.findRequiredView(source, R.id.my_single_chart_view_pro, "field 'proChart'");
    target.proChart = finder.castView(view, R.id.my_single_chart_view_pro, "field 'proChart'");
    // This id serves both a field and a click method, so the description names both and an error
    // for a missing view points at each.
    view = finder.findRequiredView(source, R.id.iv_eye_close, "field 'ivClose' and method 'close'");
    target.ivClose = finder.castView(view, R.id.iv_eye_close, "field 'ivClose'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across every debounced view
    // and re-enables it with a posted message. A second tap delivered before that post runs, even
    // on another view, is dropped, which keeps a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final parameter captured by the listener, so the click reaches the same
        // fragment instance that was bound. close() reveals the masked amounts.
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye_open, "field 'ivOpen' and method 'show'");
    target.ivOpen = finder.castView(view, R.id.iv_eye_open, "field 'ivOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // show() masks every amount with asterisks again.
        target.show();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_caiwu, "field 'llCaiwu'");
    target.llCaiwu = finder.castView(view, R.id.ll_caiwu, "field 'llCaiwu'");
    // nlvDepartChart is a NoScrollListView that the fragment fills with a per-department bar
    // adapter.
    view = finder.findRequiredView(source, R.id.lv_depart_chart, "field 'nlvDepartChart'");
    target.nlvDepartChart = finder.castView(view, R.id.lv_depart_chart, "field 'nlvDepartChart'");
    view = finder.findRequiredView(source, R.id.ll_boss_sp, "field 'llSP'");
    target.llSP = finder.castView(view, R.id.ll_boss_sp, "field 'llSP'");
    view = finder.findRequiredView(source, R.id.tv_boss_sp1_curreny, "field 'tvCurrency1'");
    target.tvCurrency1 = finder.castView(view, R.id.tv_boss_sp1_curreny, "field 'tvCurrency1'");
    view = finder.findRequiredView(source, R.id.tv_boss_sp2_curreny, "field 'tvCurrency2'");
    target.tvCurrency2 = finder.castView(view, R.id.tv_boss_sp2_curreny, "field 'tvCurrency2'");
    view = finder.findRequiredView(source, R.id.tv_boss_sp3_curreny, "field 'tvCurrency3'");
    target.tvCurrency3 = finder.castView(view, R.id.tv_boss_sp3_curreny, "field 'tvCurrency3'");
    view = finder.findRequiredView(source, R.id.tv_boss_sp4_curreny, "field 'tvCurrency4'");
    target.tvCurrency4 = finder.castView(view, R.id.tv_boss_sp4_curreny, "field 'tvCurrency4'");
    view = finder.findRequiredView(source, R.id.tv_boss_sp1, "field 'tvMoney1'");
    target.tvMoney1 = finder.castView(view, R.id.tv_boss_sp1, "field 'tvMoney1'");
    view = finder.findRequiredView(source, R.id.tv_boss_sp2, "field 'tvMoney2'");
    target.tvMoney2 = finder.castView(view, R.id.tv_boss_sp2, "field 'tvMoney2'");
    view = finder.findRequiredView(source, R.id.tv_boss_sp3, "field 'tvMoney3'");
    target.tvMoney3 = finder.castView(view, R.id.tv_boss_sp3, "field 'tvMoney3'");
    view = finder.findRequiredView(source, R.id.tv_boss_sp4, "field 'tvMoney4'");
    target.tvMoney4 = finder.castView(view, R.id.tv_boss_sp4, "field 'tvMoney4'");
    view = finder.findRequiredView(source, R.id.ll_bottom_boss, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom_boss, "field 'llBottom'");
    // tvSwichRole is bound and clickable even though the fragment may hide it; a hidden view
    // receives no clicks.
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvSwichRole' and method 'changeClick'");
    target.tvSwichRole = finder.castView(view, R.id.tv_change, "field 'tvSwichRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClick();
      }
    });
    // The cash-flow and asset rows are kept as fields so the fragment can change their visibility,
    // and they are clickable as well.
    view = finder.findRequiredView(source, R.id.ll_boss_cashflow, "field 'llCashflow' and method 'goCashFlow'");
    target.llCashflow = finder.castView(view, R.id.ll_boss_cashflow, "field 'llCashflow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCashFlow();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_boss_zichan, "field 'llZichan' and method 'goZhichan'");
    target.llZichan = finder.castView(view, R.id.ll_boss_zichan, "field 'llZichan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goZhichan();
      }
    });
    // Tapping ivGirl opens the approval reminder dialog, which hides this icon.
    view = finder.findRequiredView(source, R.id.iv_girl, "field 'ivGirl' and method 'showApprovalRemind'");
    target.ivGirl = finder.castView(view, R.id.iv_girl, "field 'ivGirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showApprovalRemind();
      }
    });
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'refreshLayout'");
    // From here on, each id is bound only to a click method with no field. unbind therefore has
    // nothing to clear for these views.
    view = finder.findRequiredView(source, R.id.ll_yue, "method 'goCompanyBanlance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCompanyBanlance();
      }
    });
    // The four year rows (balance, income, department, project) each open a year picker. The
    // fragment's setYear handles the reply.
    view = finder.findRequiredView(source, R.id.rl_yue_year, "method 'selectYuEYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectYuEYear();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_boss_shouru_year, "method 'selectShouruZhichuYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShouruZhichuYear();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shouruzhichu_company, "method 'selectShouruZhichuCOmpany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShouruZhichuCOmpany();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_depart_year, "method 'selectDepartYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDepartYear();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_boss_pro_year, "method 'selectProYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProYear();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_boss_select_pro, "method 'selectPro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPro();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_boss_sunyi, "method 'goSunyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSunyi();
      }
    });
    // The four analysis rows call goAnaly1 to goAnaly4. Those open the same screen and differ only
    // in the flag they pass.
    view = finder.findRequiredView(source, R.id.ll_boss_analy1, "method 'goAnaly1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAnaly1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_boss_analy2, "method 'goAnaly2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAnaly2();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_boss_analy3, "method 'goAnaly3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAnaly3();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_boss_analy4, "method 'goAnaly4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAnaly4();
      }
    });
  }

  /**
   * unbind clears every field that bind assigned, in the same order, so the fragment no longer
   * holds the views. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivTop = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.myChartView = null;
    target.relativeLayout = null;
    target.rlPro = null;
    target.lineChart2 = null;
    target.tvTotal = null;
    target.tvZhichu = null;
    target.tvYingli = null;
    target.tvIncome = null;
    target.tvIncomeCurreny = null;
    target.tvYingliCurrency = null;
    target.tvZhichuCurrency = null;
    target.tvYueYear = null;
    target.tvShouruZhichuCompany = null;
    target.tvShouruZhichuYear = null;
    target.tvYingfukuan = null;
    target.tvYingfukuanCurrency = null;
    target.tvYingshoukuan = null;
    target.tvYingShoukuanCurrency = null;
    target.tvDepartYear = null;
    target.tvSelectPro = null;
    target.tvSelectproyear = null;
    target.proChart = null;
    target.ivClose = null;
    target.ivOpen = null;
    target.llCaiwu = null;
    target.nlvDepartChart = null;
    target.llSP = null;
    target.tvCurrency1 = null;
    target.tvCurrency2 = null;
    target.tvCurrency3 = null;
    target.tvCurrency4 = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;
    target.tvMoney3 = null;
    target.tvMoney4 = null;
    target.llBottom = null;
    target.tvSwichRole = null;
    target.llCashflow = null;
    target.llZichan = null;
    target.ivGirl = null;
    target.refreshLayout = null;
  }
}
