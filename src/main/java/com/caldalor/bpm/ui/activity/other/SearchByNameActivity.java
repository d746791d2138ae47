/*
 * Shows every user as an alphabetically sorted list with section headers and a side letter bar,
 * and lets the user pick one as an applicant or an approver. onCreate registers with EventBus and
 * starts an asynchronous user load. Its callback sorts the names, builds sectionTitles and only
 * then wires the RecyclerView, letter bar and adapter, which all share projectIndexes positions.
 * Tapping a row posts a SelectUserEvent, which this activity also receives and handles by
 * finishing. The two tab buttons only change selectType and the search hint, and selectType is
 * stamped into that event.
 */
package com.caldalor.bpm.ui.activity.other;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.ProjectIndexAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.other.ProjectIndex;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.bean.pro.UserListBean;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.interf.OnGetUserListCallBack;
import com.caldalor.bpm.manage.UserManager;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.bpm.widget.FloatingBarItemDecoration;
import com.caldalor.bpm.widget.ProjectFlowLayout;
import com.caldalor.bpm.widget.dialog.SearchUserDialog;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.slidebar.IndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchByNameActivity extends BaseActivity {


    @Bind(R.id.rv_userlist)
    RecyclerView rvProject;
    @Bind(R.id.bar_userlist)
    IndexBar indexBar;
    @Bind(R.id.fl_pro)
    ProjectFlowLayout fl;
    @Bind(R.id.tv_search_top)
    TextView tvSearch;
    @Bind(R.id.empty)
    EmptyLayout emptyLayout;
    @Bind(R.id.tv_search_applicant)
    TextView tvSearchApplicant;
    @Bind(R.id.tv_search_approver)
    TextView tvSearchApprovor;


    /**
     * users keeps the full loaded list, used to match a tapped row and to feed the search dialog.
     */
    private List<UserBean> users,filteredUsers;
    /**
     * Sorted entries backing the adapter; their indexes are the positions used as sectionTitles
     * keys.
     */
    private ArrayList<ProjectIndex> projectIndexes;
    /**
     * Maps the adapter position of each section's first row to its initial. Keys ascend because
     * entries are inserted while scanning the sorted list.
     */
    private LinkedHashMap<Integer, String> sectionTitles;
    private LinearLayoutManager layoutManager;
    private PopupWindow letterHintPopup;
    private View letterHintView;
    /**
     * Cleared on touch up, so a hint show already posted to the decor view does nothing if the
     * finger lifted first.
     */
    private boolean letterHintWanted;
    private ProjectIndexAdapter projectAdapter;
    /**
     * Read from the intent extra "flag" (default 1) and passed unchanged in each SelectUserEvent
     * this screen posts.
     */
    private int sourceFlag;

    /**
     * 1 means applicant and 2 means approver; only the tab styling methods change it.
     */
    private int selectType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_by_name);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // EventBus rejects registering the same subscriber twice, so the check guards against a
        // repeated call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        showProgressDialog();
        initView();
    }

    private void initView() {
        setupToolbar(getResources().getString(R.string.search_by_name_title));
        sourceFlag = getIntent().getIntExtra("flag",1);
        users=new ArrayList<>();
        filteredUsers=new ArrayList<>();
        projectIndexes = new ArrayList<>();
        sectionTitles = new LinkedHashMap<Integer, String>();
        // Selecting the applicant tab here sets selectType to 1 and the applicant hint before any
        // data arrives.
        showByApplicant();//默认选中申请人筛选策略
        //加载全部用户
        UserManager.loadAllUsers(new OnGetUserListCallBack() {
            @Override
            public void onUserListLoaded(UserListBean userBeanBases) {
                users.addAll(userBeanBases.getList());
                if(users.size()>0){
                    for(UserBean user:users){
                        projectIndexes.add(new ProjectIndex(user.getUser_name(), user.getUid()));
                    }
                }else{
                    EmptyUtils.showProEmpty(emptyLayout,activity);
                    dismissProgressDialog();
                    return;
                }
                // Sorting must come before buildSectionTitles, which relies on names with the same
                // initial being adjacent.
                Collections.sort(projectIndexes, new Comparator<ProjectIndex>() {
                    @Override
                    public int compare(ProjectIndex lhs, ProjectIndex rhs) {
                        return lhs.compareTo(rhs);
                    }
                });
                buildSectionTitles();
                setupRecyclerView();
                // Requests a new layout pass now that setupRecyclerView has given the bar its
                // letters.
                indexBar.requestLayout();
                dismissProgressDialog();
            }

            @Override
            public void onUserListFailed(String msg) {
                dismissProgressDialog();
                SystemUtils.showShortToast(activity, msg);
            }
        });
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        rvProject.setLayoutManager(layoutManager);
        rvProject.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        rvProject.addItemDecoration(new FloatingBarItemDecoration(this,
                sectionTitles));
        // The bar shows only the initials that occur, in list order.
        List<String> navigators = new ArrayList<>(
                sectionTitles.values());
        indexBar.setNavigators(navigators);
        indexBar.setOnTouchingLetterChangedListener(
                new IndexBar.OnTouchingLetterChangeListener() {
                    @Override
                    public void onLetterChanged(String letter) {
                        showLetterHint(letter);
                        // Linear scan for the section whose title equals the touched letter. With
                        // {0:A, 2:B, 3:C}, touching B scrolls row 2 to the top; a letter with no
                        // section leaves the list where it is.
                        for (Map.Entry<Integer,
                                String> entry : sectionTitles.entrySet()) {
                            if (entry.getValue().equals(letter)) {
                                layoutManager.scrollToPositionWithOffset(
                                        entry.getKey(), 0);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onTouchDown(String s) {
                        showLetterHint(s);
                    }

                    @Override
                    public void onTouchUp(String s) {
                        hideLetterHint();
                    }
                });
        projectAdapter = new ProjectIndexAdapter(
                LayoutInflater.from(this), projectIndexes);
        rvProject.setAdapter(projectAdapter);

        projectAdapter.setOnContactsBeanClickListener(
                new ProjectIndexAdapter.OnContactsBeanClickListener() {
                    @Override
                    public void onContactClick(int position) {
                        // The row is matched back to the loaded users by uid. Each matching user
                        // posts one event carrying the current tab in index, and finish runs even
                        // when none matches.
                        for(UserBean user:users){
                            if(user.getUid().equals(projectIndexes.get(position).getId())){
                                EventMap.SelectUserEvent e = new EventMap.SelectUserEvent(projectIndexes.get(position),sourceFlag);
                                e.index=selectType;
                                // Also delivered to finishAc here, whose priority 1 puts it ahead
                                // of default-priority subscribers.
                                EventBus.getDefault().post(e);
                            }
                        }
                        finish();
                    }
                });
    }

    @OnClick(R.id.tv_search_applicant)
    void showByApplicant(){
        styleApplicantTab(true);
        styleApproverTab(false);
    }

    @OnClick(R.id.tv_search_approver)
    void showByApprovor(){
        styleApplicantTab(false);
        styleApproverTab(true);
    }

    /**
     * Only the selected branch changes selectType, so the order in which the two tabs are styled
     * does not affect the result.
     */
    private void styleApplicantTab(boolean flag){
        if(flag){
            tvSearchApplicant.setTextColor(getResources().getColor(R.color.swipe_green));
            tvSearchApplicant.setBackgroundResource(R.drawable.home_sel_button_left);
            selectType = 1;
            tvSearch.setHint(R.string.enter_applicant_name);
        }else{
            tvSearchApplicant.setTextColor(getResources().getColor(R.color.tab_top_text_1));
            tvSearchApplicant.setBackgroundResource(R.drawable.unsel_button_left);
        }

    }
    private void styleApproverTab(boolean flag){
        if(flag){
            tvSearchApprovor.setTextColor(getResources().getColor(R.color.swipe_green));
            tvSearchApprovor.setBackgroundResource(R.drawable.sel_button_right);
            selectType = 2;
            tvSearch.setHint(R.string.enter_approvor_name);
        }else{
            tvSearchApprovor.setTextColor(getResources().getColor(R.color.tab_top_text_1));
            tvSearchApprovor.setBackgroundResource(R.drawable.unsel_button_right);
        }

    }

    @OnClick(R.id.tv_search_top)
    void goSearch(){
        // The dialog receives the full user list rather than a filtered one.
        final SearchUserDialog dialog = new SearchUserDialog(activity,users,false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The top search field stays hidden while the dialog is on screen and is restored
                // when it closes.
                tvSearch.setVisibility(View.GONE);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvSearch.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
        //弹出键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.showKeyboard();
            }
        }, 200);
    }

    /**
     * Any SelectUserEvent closes this screen, including the ones it posts itself and any from the
     * search dialog. It comes first (priority 1), so a pick from the search dialog, which does not
     * know the tab, carries the selected tab (1 applicant, 2 approver) to the lists too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void finishAc(final EventMap.SelectUserEvent event) {
        // Events posted by onContactClick already carry selectType, so only events from elsewhere
        // are filled in here.
        if (event.index == -1) {
            event.index = selectType;
        }
        finish();
    }

    private void showLetterHint(String letter) {
        // The popup and its view are created on first use and reused for every later letter.
        if (letterHintPopup == null) {
            letterHintView = getLayoutInflater().inflate(R.layout.dialog_letter_hint, null);
            letterHintPopup = new PopupWindow(letterHintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            letterHintPopup.setOutsideTouchable(true);
        }
        ((TextView) letterHintView.findViewById(R.id.dialog_letter_hint_textview)).setText(letter);
        letterHintWanted = true;
        // Showing is posted to the decor view's queue instead of being done inline; the flag check
        // lets a touch up that arrives first cancel it.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (!letterHintWanted) return;
                //在当前可见的地方显示
                letterHintPopup.showAtLocation(getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        });
    }

    private void hideLetterHint() {
        letterHintWanted = false;
        letterHintPopup.dismiss();
    }

    private void buildSectionTitles() {
        // Rebuilt from scratch, and an empty list leaves the map empty. Initials A, a, B, C, C
        // give {0:A, 2:B, 3:C}, because the comparison ignores case and only a change of initial
        // opens a new section.
        sectionTitles.clear();

        if (projectIndexes.size() == 0) {
            return;
        }

        putSectionTitle(0, projectIndexes.get(0).getInitial());

        for (int i = 1; i < projectIndexes.size(); i++) {
            if (!projectIndexes.get(i - 1).getInitial().equalsIgnoreCase(
                    projectIndexes.get(i).getInitial())) {
                putSectionTitle(i, projectIndexes.get(i).getInitial());
            }
        }
    }

    private void putSectionTitle(int key, String value) {
        sectionTitles.put(key, value);
    }

    /**
     * Any AddCaigouSelectProjectEvent also closes the screen, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPro(final AddCaigouSelectProjectEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
