/*
 * Shows a five-page swipeable guide above the login, register and demo actions. initView sizes the
 * background image to a third of the display height, inflates five guide layouts into pageViews
 * and builds one dot indicator per page inside group. Only then does it attach the adapter and
 * page listener. The adapter serves the stored views by position, and the listener moves the
 * focused dot and swaps the caption as pages change. Login and register taps are posted on the
 * default EventBus as LoginEvent 0 or 1 for a subscriber to act on, while the demo tap opens
 * ApplyDemoActivity.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.ui.activity.login.ApplyDemoActivity;
import com.caldalor.library.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseLoginFragment supplies the activity field, openActivity and the
 * initData/initView/getLayoutId hooks this class fills in.
 */
public class SelectRegOrLoginFragment extends BaseLoginFragment {

    @Bind(R.id.vp_guide)
    ViewPager vpGuide;
    @Bind(R.id.viewGroup)
    ViewGroup group;
    /**
     * Holds the five pages in display order; the adapter indexes it directly, so its size is the
     * page count and must equal indicators.length.
     */
    private List<View> pageViews;

    @Bind(R.id.tv_guide)
    TextView tvGuide;
    @Bind(R.id.tv_guide1)
    TextView tvGuide1;
    @Bind(R.id.tv_guide_title)
    TextView tvTitle;
    @Bind(R.id.iv_bg)
    ImageView ivBg;

    /**
     * The argument is stored under "fg_select"; nothing in this class reads it back.
     */
    public static SelectRegOrLoginFragment newInstance(String arg) {
        SelectRegOrLoginFragment fragment = new SelectRegOrLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fg_select", arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The cast requires ivBg's parent to be a FrameLayout, otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) ivBg.getLayoutParams();
        // Integer division: a 1920px-high display gives 640, a 1000px one gives 333.
        params.height=SystemUtils.getDisplayHeight(activity)/3;
        ivBg.setLayoutParams(params);
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Pages are inflated without a parent so the pager can attach them itself in
        // instantiateItem.
        View one = inflater.inflate(R.layout.layout_guide0, null);
        ImageView guideImageView = (ImageView) one.findViewById(R.id.iv_guide0);
        View two = inflater.inflate(R.layout.layout_guide1, null);
        View three = inflater.inflate(R.layout.layout_guide2, null);
        View four = inflater.inflate(R.layout.layout_guide3, null);
        View five = inflater.inflate(R.layout.layout_guide4, null);


        //The number of ImageView elements must be the same with the total numbers of pages.
        indicators = new ImageView[5];
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(2, 2));


            //The default screen is the first screen, so initialize the first ImageView element
            //as page_indicator_focused, and the rest are default.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            indicators[i] = imageView;
            // Margins are raw pixels, so neighbouring dots sit 40px apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            lp.leftMargin = 20;
            lp.rightMargin = 20;
            // Dots are appended in index order, so dot i lines up with page i.
            group.addView(imageView, lp);
        }

        //initialize the array of view
        pageViews.add(one);
        pageViews.add(two);
        pageViews.add(three);
        pageViews.add(four);
        pageViews.add(five);
        // Set only after pageViews is filled, because getCount reads its size.
        vpGuide.setAdapter(pagerAdapter);
        // The listener is attached only after this call, so onPageSelected does not run here; page
        // 0's dot comes from the loop above and its caption from the layout.
        vpGuide.setCurrentItem(0);
        vpGuide.setOnPageChangeListener(pageChangeListener);
    }
    /**
     * Null until initView runs; updateIndicator relies on it being filled.
     */
    private ImageView[] indicators;

    /* When the page changes, change this the method to give new circle the ImageView element. */
    private void updateIndicator(int selectItems ){
        for(int i=0; i<indicators.length; i++){
            if( i == selectItems){
                indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
            }else{
                indicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }


    /**
     * Pages are inflated once and reused: instantiateItem adds the stored view and destroyItem
     * removes it, so each view is in the container at most once at a time.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the stored view for the position rather than object; both are the same
            // instance.
            container.removeView(pageViews.get(position));

        }

        @Override
        public int getItemPosition(Object object) {
            // The default answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing
            // pages in place.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page reports the same title.
            return "title";
        }


    };
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Set the image group page point and the page
            updateIndicator(position);
            // Pages 0-3 set their own guide string and hide tvGuide1; only the last page shows
            // tvGuide1. A position above 4 changes only the dots.
            switch (position) {

                case 0:
                    tvGuide.setText(getResources().getString(R.string.guide0));
                    tvGuide1.setVisibility(View.GONE);
                    break;
                case 1:
                    tvGuide.setText(getResources().getString(R.string.guide1));
                    tvGuide1.setVisibility(View.GONE);
                    break;
                case 2:
                    tvGuide.setText(getResources().getString(R.string.guide2));
                    tvGuide1.setVisibility(View.GONE);
                    break;
                case 3:
                    tvGuide.setText(getResources().getString(R.string.guide3));
                    tvGuide1.setVisibility(View.GONE);
                    break;

                case 4:
                    tvGuide.setText(getResources().getString(R.string.guide4));
                    tvGuide1.setVisibility(View.VISIBLE);
                    break;


            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_login_reg;
    }

    @OnClick(R.id.tv_login)
    void goLogin(){
        // The int tells the subscriber which screen to show: 0 here for login, 1 in goReg for
        // registration.
        EventBus.getDefault().post(new EventMap.LoginEvent(0));
    }

    @OnClick(R.id.btn_go_reg)
    void goReg(){
        EventBus.getDefault().post(new EventMap.LoginEvent(1));
    }

    @OnClick(R.id.tv_page_demo)
    void goDemo(){
        // Opens the demo request screen directly instead of going through EventBus.
        openActivity(ApplyDemoActivity.class);
    }

}
