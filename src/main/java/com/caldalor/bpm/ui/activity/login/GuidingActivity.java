/*
 * Shows a five-page swipeable guide with a row of dot indicators. Depending on whether a saved
 * token exists, it offers either a button into the app or one that leads to login. onCreate binds
 * the views, creates the presenter and builds the pages and dots in initViews. After that, swiping
 * updates the dots and the caption text. Pressing the enter button asks the presenter for the
 * current user. Its answer arrives in showCurrentUser or showCurrentUserError, which send the user
 * to a setup screen or to MainActivity.
 */
package com.caldalor.bpm.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseFullActivity;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.GetCurrentUserPresenter;
import com.caldalor.bpm.core.view.IGetCurrentUserView;
import com.caldalor.bpm.service.UpdateService;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidingActivity extends BaseFullActivity implements IGetCurrentUserView {
    @Bind(R.id.viewGroup)
    ViewGroup group;
    @Bind(R.id.vp_guide)
    ViewPager vpGuide;
    /**
     * One dot per page, created in initViews; dot i belongs to pager page i, which updateIndicator
     * relies on.
     */
    private ImageView[] indicators;
    @Bind(R.id.tv_guide)
    TextView tvGuide;
    @Bind(R.id.tv_guide1)
    TextView tvGuide1;
    @Bind(R.id.tv_guide_title)
    TextView tvTitle;
    @Bind(R.id.tv_guide_goin)
    TextView tvGoIn;
    @Bind(R.id.tv_guide_reg)
    TextView tvLogin;
    /**
     * The five inflated page views in display order; the adapter hands out these same instances
     * rather than inflating one per position.
     */
    private List<View> pages;
    private GetCurrentUserPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up every bound id in
        // the content view.
        setContentView(R.layout.activity_guiding);

        ButterKnife.bind(this);
        presenter = new GetCurrentUserPresenter(this);
        tvTitle.getPaint().setFakeBoldText(true);

        // initViews reads the bound fields, so it has to run after bind.
        initViews();
    }

    /**
     * Loads the current user. The result arrives in showCurrentUser or showCurrentUserError, which
     * route onward.
     */
    @OnClick(R.id.tv_guide_goin)
    void goIn() {
        showProgressDialog();
        presenter.loadCurrentUser();
    }

    /**
     * init要显示的界面以及指示器
     */
    private void initViews() {
        // With a saved token, the enter button shows; without one, the login button shows.
        // INVISIBLE keeps each button's space in the layout.
        if (!TextUtils.isEmpty(MySP.getToken(this))) {
            tvLogin.setVisibility(View.INVISIBLE);
            tvGoIn.setVisibility(View.VISIBLE);
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            tvGoIn.setVisibility(View.INVISIBLE);
        }

        pages = new ArrayList<>();
        View guide0 = LayoutInflater.from(activity).inflate(R.layout.layout_guide0, null);
        ImageView ivGuide = (ImageView) guide0.findViewById(R.id.iv_guide0);
        View guide1 = LayoutInflater.from(activity).inflate(R.layout.layout_guide1, null);
        View guide2 = LayoutInflater.from(activity).inflate(R.layout.layout_guide2, null);
        View guide3 = LayoutInflater.from(activity).inflate(R.layout.layout_guide3, null);
        View guide4 = LayoutInflater.from(activity).inflate(R.layout.layout_guide4, null);
        // Only the first page's image depends on the language: "zh" and "en" get their own
        // drawables, and any other code falls back to the plain one.
        String lang = SystemUtils.getLanguageCode(activity);
        if ("zh".equals(lang)) {
            ivGuide.setImageResource(R.drawable.iv_guide0ch);
        } else if ("en".equals(lang)) {
            ivGuide.setImageResource(R.drawable.iv_guide0en);
        } else {
            ivGuide.setImageResource(R.drawable.iv_guide0);
        }
        //init指示器们
        indicators = new ImageView[5];
        // Builds five dots. Only dot 0 starts focused because the pager opens on page 0.
        for (int i = 0; i < indicators.length; i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(2, 2));
            if (i == 0) {
                view.setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                view.setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            indicators[i] = view;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A 20 px margin on each side leaves 40 px between neighbouring dots.
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 20;
            group.addView(view, layoutParams);
        }

        pages.add(guide0);
        pages.add(guide1);
        pages.add(guide2);
        pages.add(guide3);
        pages.add(guide4);
        // The adapter is set only after pages is filled, since getCount returns pages.size().
        vpGuide.setAdapter(pagerAdapter);
        vpGuide.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the first page's caption comes from
        // the layout and its dot from the loop above, not from onPageSelected.
        vpGuide.setOnPageChangeListener(pageChangeListener);
        UpdateService updateService = new UpdateService(activity);
        updateService.checkUpdate(false);
    }

    //当滑动时更新指示器
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Example: swiping to page 4 focuses dot 4, sets the guide4 caption and shows
            // tvGuide1; pages 2 and 3 hide it, and pages 0 and 1 leave its visibility as it was.
            updateIndicator(position);
            switch (position) {
                case 0:
                    tvGuide.setText(getResources().getString(R.string.guide0));
                    break;
                case 1:
                    tvGuide.setText(getResources().getString(R.string.guide1));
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
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 更新指示器们
     *
     * @param position
     */
    private void updateIndicator(int position) {
        // Every dot is reset on each call; a position outside 0..4 leaves all of them unfocused.
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                indicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    //给vp绑定数据源
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough to match them.
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "title";
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored instance without discarding it, so instantiateItem can add the
            // same view back when the user swipes back.
            container.removeView(pages.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // The default PagerAdapter answer is POSITION_UNCHANGED, so pages are never moved or
            // dropped on a data change.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }
    };

    @OnClick(R.id.tv_guide_reg)
    void goReg() {
        // Saves guide flag 1 before opening LoginActivity.
        MySP.saveGuideFlag(activity, 1);
        navigateTo(LoginActivity.class, true);
    }

    @Override
    public void showCurrentUser(UserBean user) {
        // Routes by the two flags. Company flag 0 goes to InitComActivity. Otherwise, account flag
        // 0 goes to InitBankActivity, and both flags 1 go to MainActivity. Example: company 1 and
        // account 0 leads to the bank step. Any other pair, or a null user, navigates nowhere.
        if (user != null) {
            AppManage.getInstance().saveUser(user, activity);
            dismissProgressDialog();
            if (user.getCompany_initialization() == 0) {
                navigateTo(InitComActivity.class, true);
            } else if (user.getAccount_initialization() == 0) {
                navigateTo(InitBankActivity.class, true);
            }
            if (user.getAccount_initialization() == 1 && user.getCompany_initialization() == 1) {
                navigateTo(MainActivity.class, true);
            }
        }
    }

    @Override
    public void showCurrentUserError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
        // Even after an error, the user is taken to MainActivity and the guide is closed.
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }
}
