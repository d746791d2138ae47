package com.caldalor.bpm.newpro.ui.sp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.MainFragmentAdapter;
import com.caldalor.bpm.event.UnReadNumsEvent;
import com.caldalor.bpm.event.UpdateRightNumsEvent;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Approval screen with a NoScrollViewPager of two GerDaiSPFragment pages (types 1 and 2) and tab
 * headers whose colour and underline mark the current page.
 */
public class GerShenPiFragment extends BaseFragment {

    @Bind(R.id.ll_shenpi_contain)
    NoScrollViewPager llContainer;

    @Bind(R.id.tv_expense_analy_title1)
    TextView tvAnaly1;
    @Bind(R.id.tv_expense_analy_title2)
    TextView tvAnaly2;
    @Bind(R.id.tv_expense_analy_title3)
    TextView tvAnaly3;
    @Bind(R.id.ll_sp_title)
    LinearLayout llSpTitle;

    @Bind(R.id.ll_sp_finance_title)
    LinearLayout llSptitle1;

    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.line3)
    View line3;

    @Bind(R.id.tv_expense_analy_num1)
    TextView tvNum1;

    @Bind(R.id.tv_expense_analy_num2)
    TextView tvNum2;
    @Bind(R.id.tv_expense_analy_num3)
    TextView tvNum3;

    private List<Fragment> fragments;

    @Bind(R.id.tv_yi_sp)
    TextView tvYi;
    @Bind(R.id.line_yi)
    View lineYi;
    @Bind(R.id.tv_dai_sp)
    TextView tvDai;

    @Bind(R.id.tv_dai_sp_num)
    TextView tvDaiNum;
    @Bind(R.id.line_dai)
    View lineDai;

    private int selectedColor;
    private int normalColor;
    /**
     * Stores the argument under the "shenpi_fg" key.
     */
    public static GerShenPiFragment newInstance(String where){
        GerShenPiFragment fragment = new GerShenPiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shenpi_fg",where);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        // EventBus throws if a subscriber registers twice, so registration is guarded. The
        // matching unregister is in onDestroy, so events still arrive between onDestroyView and
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadData() {
        initState();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void initState() {
        // Colours are resolved before tryLoadData because selectTab reads them.
        fragments = new ArrayList<>();
        selectedColor = getResources().getColor(R.color.swipe_green);
        normalColor = getResources().getColor(R.color.normal_text_color);
        tryLoadData();
    }

    public void tryLoadData(){
        //默认展示代我审批tab
        fragments.add(GerDaiSPFragment.newInstance(1));
        fragments.add(GerDaiSPFragment.newInstance(2));
        llSpTitle.setVisibility(View.VISIBLE);
        llSptitle1.setVisibility(View.GONE);
        // getChildFragmentManager() ties the pages to this fragment's lifecycle.
        MainFragmentAdapter mainFragmentAdapter = new MainFragmentAdapter(getChildFragmentManager(), fragments);
        llContainer.setAdapter(mainFragmentAdapter);
        // The limit of 8 is above the page count, so both pages stay created while switching tabs.
        llContainer.setOffscreenPageLimit(8);
        // Runs after setAdapter so setCurrentItem has pages to move to.
        selectTab(0);
    }

    @OnClick(R.id.rl_daishenpi)
    void showDai() {
        selectTab(0);
    }

    @OnClick(R.id.rl_yishenpi)
    void showYi(){
        selectTab(1);
    }

    @OnClick(R.id.rl_sp_f_first)
    void showFDaiSP(){
        selectTab(0);
    }
    @OnClick(R.id.rl_sp_f_second)
    void showFDaiRZ(){
        selectTab(1);
    }
    @OnClick(R.id.rl_sp_f_examine)
    void showCom(){
        selectTab(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRightNums(UpdateRightNumsEvent event){
        // Codes 0, 3 and 4 map to badges 1, 2 and 3. The badge changes only while its page is
        // current. setNums also receives this event type.
        switch (event.getRightNum()) {
            case 0:

                if(llContainer.getCurrentItem()==0){
                    tvNum1.setText(event.getRightCount() + "");
                    updateCountView(tvNum1,event.getRightCount());
                }
                break;
            case 3:
                if(llContainer.getCurrentItem()==1){
                    tvNum2.setText(event.getRightCount()+"");
                    updateCountView(tvNum2,event.getRightCount());
                }
                break;
            case 4:
                if(llContainer.getCurrentItem()==2){
                    tvNum3.setText(event.getRightCount()+"");
                    updateCountView(tvNum3,event.getRightCount());
                }
                break;
        }
    }

    private void updateCountView(TextView tv,int count){
        // A zero count hides the badge instead of showing "0".
        if(count==0){
            tv.setVisibility(View.GONE);
        }else{
            tv.setVisibility(View.VISIBLE);
            tv.setTextColor(selectedColor);
        }
    }

    public void selectTab(int index) {
        // Clearing every highlight first keeps only the chosen tab marked.
        resetTabColors();
        llContainer.setCurrentItem(index);

        switch (index) {
            case 0:
                tvDai.setTextColor(selectedColor);
                tvDaiNum.setTextColor(selectedColor);
                lineDai.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvYi.setTextColor(selectedColor);
                lineYi.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvAnaly3.setTextColor(selectedColor);
                line3.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetTabColors() {
        tvDai.setTextColor(normalColor);
        tvYi.setTextColor(normalColor);
        lineDai.setVisibility(View.GONE);
        lineYi.setVisibility(View.GONE);
        tvDaiNum.setTextColor(normalColor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNums(UpdateRightNumsEvent event) {
        // Codes 0 and 1 both set the first badge and the "dai" tab count. Code 2 sets the second
        // badge.
        if(event.getRightNum()==1||event.getRightNum()==0){
            tvNum1.setText(event.getRightCount()+"");
            tvDaiNum.setText(event.getRightCount() + "");
        }else if(event.getRightNum()==2){
            tvNum2.setText(event.getRightCount()+"");
        }
        // Both badge texts must already parse as integers, or parseInt throws. For example, "3"
        // and "2" post a total of 5 under FLAG.EXPENSE.
        int chaoqi = Integer.parseInt(tvNum1.getText().toString()) + Integer.parseInt(tvNum2.getText().toString());
        EventBus.getDefault().post(new UnReadNumsEvent(UnReadNumsEvent.FLAG.EXPENSE,chaoqi,0,0,0));
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shenpi_ger;
    }
}
