/*
 * Lets the user pick a project, budget type or client from an alphabetically sorted list with a
 * letter index bar, and reports the choice through EventBus before closing. When the intent
 * carries a project_list, that list is shown locally, sorted and grouped by initial, and a request
 * fills the recent-projects row. Without it the screen switches to remote mode and loads one list
 * from the server according to the type extra. Every list is kept as ProjectIndex entries in
 * indexList, which the adapter and click handlers read. Any AddCaigouSelectProjectEvent received
 * also closes the screen.
 */
package com.caldalor.bpm.ui.activity.select;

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
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.ProjectIndex;
import com.caldalor.bpm.bean.pro.BudgetListBean;
import com.caldalor.bpm.bean.pro.LateProjects;
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.bean.pro.ProjectListBean;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.caldalor.bpm.event.AddProjectBudgetEvent;
import com.caldalor.bpm.event.AddProjectItemEvent;
import com.caldalor.bpm.http.Api.ProjectAPIService;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.interf.ITitleBarRightListener;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.bpm.widget.FloatingBarItemDecoration;
import com.caldalor.bpm.widget.ProjectFlowLayout;
import com.caldalor.bpm.widget.dialog.SearchProDialog;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.slidebar.IndexBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
        项目选择类
 */
public class SelectProjectActivity extends BaseActivity {

    @Bind(R.id.rv_project)
    RecyclerView rvProject;
    @Bind(R.id.bar_pro)
    IndexBar indexBar;
    @Bind(R.id.fl_pro)
    ProjectFlowLayout fl;
    @Bind(R.id.tv_search_top)
    TextView tvSearch;
    @Bind(R.id.empty)
    EmptyLayout emptyLayout;

    private LinearLayoutManager layoutManager;
    /**
     * Maps the first list position of each initial group to its letter; keys are inserted in
     * ascending position order, which the index bar's scroll loop relies on when it takes the
     * first match.
     */
    private LinkedHashMap<Integer, String> initialsByPosition;
    /**
     * Shared backing list for the adapter: every build method clears and refills this same object
     * rather than replacing it.
     */
    private ArrayList<ProjectIndex> indexList;
    private ProjectIndexAdapter adapter;
    private View letterHintView;
    private PopupWindow letterHintPopup;
    /**
     * Set while a letter is held; a posted popup show is skipped if the flag has been cleared by
     * the time it runs.
     */
    private boolean letterHintWanted;
    private List<Project.ListBean> projectBuffer;
    /**
     * Copy of the passed-in projects that is handed to the search dialog.
     */
    private List<Project.ListBean> projectBeans;
    /**
     * Second copy of the same projects, searched by pid when a list row is tapped in local mode.
     */
    private List<Project.ListBean> sourceProjects;
    private boolean isBoss = false;
    /**
     * Chooses the remote list: 1 expense projects, 2 budget types, 3 clients; any other value
     * loads nothing.
     */
    private int type = 0;
    /**
     * True when the intent has no project_list; it decides between the recent-projects request and
     * a type-based load.
     */
    private boolean remoteMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_project);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered before any loading so that the selectPro subscriber is active for events
        // posted from this screen or from elsewhere.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        showProgressDialog();
        // initData must run first because it sets remoteMode and fills indexList and
        // initialsByPosition, which initViews and both loaders read. Only one of the two loaders
        // actually sends a request.
        initData();
        initViews();
        loadLateProjects();
        loadByType();
    }

    private void loadByType() {
        if (!remoteMode)
            return;
        switch (type) {
            case 1:
                loadProjects();
                break;
            case 2:
                loadBudgets();
                break;
            case 3:
                loadClients();
                break;
            default:
                // No request runs for these types, so nothing else would close the progress
                // dialog; it is closed here.
                dismissProgressDialog();
                break;
        }
    }

    /**
     * Clients come back in a Project response. On failure only a toast appears, without the empty
     * view that the project and budget loaders show.
     */
    private void loadClients() {
        HttpControl.getInstance().createService(UserAPIService.class).getClientList(new BaseRequestModel(activity).getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber(){

                    @Override
                    public void onSuc(Object o) {
                        handleProject((Project)o);
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity,msg);
                    }

                    public void handleProject(Project project){
                        dismissProgressDialog();
                        if(project != null && project.getList() != null){
                            buildClientIndex(project.getList());
                        }
                    }
                });
    }

    /**
     * Each client becomes an entry with its name and client id; no duplicate check is made, unlike
     * buildProjectIndex.
     */
    private void buildClientIndex(List<Project.ListBean> clients){
        indexList.clear();
        for(Project.ListBean bean:clients){
            indexList.add(new ProjectIndex(bean.getClient_name(),bean.getClient_id()));
        }
        bindIndexList();
    }

    private void loadProjects() {
        HttpControl.getInstance().createService(ProjectAPIService.class).getExpenseProjectList(new BaseRequestModel(activity).getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleProjectList((ProjectListBean) o);
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        EmptyUtils.showProEmpty(emptyLayout, activity);
                        SystemUtils.showShortToast(activity, msg);
                    }

                    public void handleProjectList(ProjectListBean listBean) {
                        dismissProgressDialog();
                        if (listBean != null && listBean.getList() != null) {
                            buildProjectIndex(listBean.getList());
                        }
                    }
                });
    }

    /**
     * Keeps only the first item per pid: for pids P1, P2, P1 the list gets two entries, P1 and P2,
     * in that order before sorting.
     */
    private void buildProjectIndex(List<Project.ProjectItemBean> items) {
        indexList.clear();
        List<String> ids = new ArrayList<>();
        for (Project.ProjectItemBean bean : items) {
            if (ids.contains(bean.getPid()))
                continue;
            indexList.add(new ProjectIndex(bean.getProject_name(), bean.getPid()));
            ids.add(bean.getPid());
        }
        bindIndexList();
    }

    private void loadBudgets() {
        ProjectAPIService projectAPIService = HttpControl.getInstance().
                createService(ProjectAPIService.class);
        Map<String,Object> params = new BaseRequestModel(activity).getMap();
        // The pid filter is optional; without the extra the budget list request carries only the
        // base parameters.
        String pid = getIntent().getStringExtra("type_project_id");
        if(pid != null){
            params.put("pid",pid);
        }
        projectAPIService.getProjectBudgetList(params)
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleBudgetList((BudgetListBean) o);
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        EmptyUtils.showProEmpty(emptyLayout, activity);
                        SystemUtils.showShortToast(activity, msg);
                    }

                    public void handleBudgetList(BudgetListBean listBean) {
                        dismissProgressDialog();
                        if (listBean != null && listBean.getList() != null) {
                            buildBudgetIndex(listBean.getList());
                        }
                    }
                });
    }

    private void buildBudgetIndex(List<Project.BudgetItemBean> items) {
        indexList.clear();
        for (Project.BudgetItemBean bean : items) {
            indexList.add(new ProjectIndex(bean.getName(), bean.getBudget_type_id()));
        }
        bindIndexList();
    }

    /**
     * Shared final step of all three remote loads: it sorts indexList in place, replaces the click
     * listener installed by initViews, then shows either the list or the empty view.
     */
    private void bindIndexList(){
        // 根据a-z进行排序
        Collections.sort(indexList, new Comparator<ProjectIndex>() {
            @Override
            public int compare(ProjectIndex lhs, ProjectIndex rhs) {
                return lhs.compareTo(rhs);
            }
        });
        adapter.setOnContactsBeanClickListener(new ProjectIndexAdapter.OnContactsBeanClickListener() {
            @Override
            public void onContactClick(int position) {
                // Every remote choice is sent as a BudgetItemBean carrying just the entry's name
                // and id, whatever the type. Types 1 and 3 post the same AddProjectItemEvent, and
                // any other type posts nothing but still closes the screen.
                ProjectIndex index = indexList.get(position);
                Project.BudgetItemBean projectItemBean = new Project.BudgetItemBean();
                projectItemBean.setName(index.getName());
                projectItemBean.setBudget_type_id(index.getId());
                switch (type){
                    case 1:
                        EventBus.getDefault().post(new AddProjectItemEvent(projectItemBean, isBoss));
                        break;
                    case 2:
                        EventBus.getDefault().post(new AddProjectBudgetEvent(projectItemBean, isBoss));
                        break;
                    case 3:
                        EventBus.getDefault().post(new AddProjectItemEvent(projectItemBean, isBoss));
                        break;
                }
                finish();
            }
        });
        // On an empty result only the empty view is shown and setProjects is not called.
        if (indexList.isEmpty())
            EmptyUtils.showProEmpty(emptyLayout, activity);
        else
            adapter.setProjects(indexList);
    }

    private void initData() {
        projectBeans = new ArrayList<>();
        projectBuffer = new ArrayList<>();
        sourceProjects = new ArrayList<>();
        indexList = new ArrayList<>();
        initialsByPosition = new LinkedHashMap<>();
        isBoss = getIntent().getBooleanExtra("is_boss",false);
        type = getIntent().getIntExtra("type",0);
        // Type 3 titles the screen for clients. Both variants post the same event with a null
        // project from the right button and then close; only the titles differ.
        if(type == 3)
            setupToolbarWithText(getResources().getString(R.string.kehu1), getResources().getString(R.string.quanbu), new ITitleBarRightListener() {
                @Override
                public void onRightClick() {
                    EventBus.getDefault().post(new AddCaigouSelectProjectEvent(null, isBoss));
                    finish();
                }
            });
        else
            setupToolbarWithText(getResources().getString(R.string.select_project), getResources().getString(R.string.clear), new ITitleBarRightListener() {
                @Override
                public void onRightClick() {
                    EventBus.getDefault().post(new AddCaigouSelectProjectEvent(null, isBoss));
                    finish();
                }
            });
        Collection<Project.ListBean> projectBeanList =
                (Collection<Project.ListBean>) getIntent().getSerializableExtra("project_list");
        // A missing extra, not an empty one, switches to remote mode; an empty list instead shows
        // the empty view and skips building the index.
        if (projectBeanList == null) {
            remoteMode = true;
            return;
        }
        projectBeans.addAll(projectBeanList);
        if (projectBeans.size() <= 0) {
            EmptyUtils.showProEmpty(emptyLayout, activity);
            return;
        }
        sourceProjects.addAll(projectBeanList);
        for (Project.ListBean index : projectBeans) {
            indexList.add(new ProjectIndex(index.getProject_name(),index.getPid()));
        }
        // 根据a-z进行排序
        Collections.sort(indexList, new Comparator<ProjectIndex>() {
            @Override
            public int compare(ProjectIndex lhs, ProjectIndex rhs) {
                return lhs.compareTo(rhs);
            }
        });

        // Initials are computed only on this local path, after sorting, because they depend on the
        // final row positions.
        buildInitials();
    }

    private void initViews() {
        rvProject.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        rvProject.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The decoration receives the initials map that initData has filled, so it must be built
        // after that call.
        rvProject.addItemDecoration(new FloatingBarItemDecoration(this, initialsByPosition));

        // Navigator letters are the map's values in position order, one per group.
        indexBar.setNavigators(new ArrayList<>(initialsByPosition.values()));
        indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                showLetterHint(letter);
                // Walks the groups in position order and scrolls to the first one whose initial
                // equals the letter exactly, placing it at the top. A letter with no group leaves
                // the list where it is. Example: with groups {0:A, 4:C}, touching C scrolls to row
                // 4.
                for (int position : initialsByPosition.keySet()) {
                    if (initialsByPosition.get(position).equals(letter)) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                        break;
                    }
                }
            }

            @Override
            public void onTouchDown(String letter) {
                showLetterHint(letter);
            }

            @Override
            public void onTouchUp(String letter) {
                dismissLetterHint();
            }
        });

        adapter = new ProjectIndexAdapter(LayoutInflater.from(this), indexList);
        rvProject.setAdapter(adapter);
        // Local-mode click: finds the full project in sourceProjects by the tapped entry's pid and
        // posts it. Each matching project posts an event and calls finish.
        adapter.setOnContactsBeanClickListener(new ProjectIndexAdapter.OnContactsBeanClickListener() {
            @Override
            public void onContactClick(int position) {
                for (Project.ListBean projectBean : sourceProjects) {
                    if (projectBean.getPid().equals(indexList.get(position).getId())) {
                        EventBus.getDefault().post(new AddCaigouSelectProjectEvent(projectBean, isBoss));
                        finish();
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_search_top)
    void goSearch() {
        // The dialog searches projectBeans, which is empty in remote mode.
        final SearchProDialog searchProDialog = new SearchProDialog(this.activity, projectBeans, isBoss);
        searchProDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The top search label is hidden while the dialog is up and is restored whenever
                // the dialog is dismissed.
                tvSearch.setVisibility(View.GONE);
            }
        });
        searchProDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvSearch.setVisibility(View.VISIBLE);
            }
        });
        searchProDialog.show();
        // The Handler is created on the main thread here. The 200 ms delay places the keyboard
        // request after show() has had time to bring up the dialog window.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                searchProDialog.showKeyboard();
            }

        }, 200);
    }

    private void loadLateProjects() {
        // Recent projects are loaded only for a locally supplied list; in local mode this
        // request's callbacks are what close the progress dialog.
        if (remoteMode)
            return;
        HttpControl.getInstance().createService(ProjectAPIService.class).getLatestProjects(new BaseRequestModel(activity).getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleLateProjects((LateProjects) o);
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, msg);
                    }

                    public void handleLateProjects(LateProjects lateProjects) {
                        dismissProgressDialog();
                        // A null body or list leaves the recent row unfilled; the progress dialog
                        // is closed either way.
                        if (lateProjects != null && lateProjects.getList() != null) {
                            showFlowProjects(lateProjects.getList());
                        }
                    }
                });
    }

    private void showFlowProjects(List<Project.ListBean> projects) {
        fl.setCommentBeanList(projects);
        // A tap on a recent project posts it in the same event type as the main list and closes
        // the screen.
        fl.addRecentItems(true, new ProjectFlowLayout.IProItemClickCallBack() {
            @Override
            public void onItemClick(Project.ListBean bean) {
                EventBus.getDefault().post(new AddCaigouSelectProjectEvent(bean, isBoss));
                finish();
            }
        });
    }

    private void showLetterHint(String letter) {
        // The popup and its view are inflated once and reused for every later letter.
        if (letterHintPopup == null) {
            letterHintView = getLayoutInflater().inflate(R.layout.dialog_letter_hint, null);
            letterHintPopup = new PopupWindow(letterHintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            letterHintPopup.setOutsideTouchable(true);
        }
        TextView tvLetterHint = (TextView) letterHintView.findViewById(R.id.dialog_letter_hint_textview);
        tvLetterHint.setText(letter);
        letterHintWanted = true;
        // The show is posted to the decor view and runs later. If the finger has lifted by then,
        // dismissLetterHint has cleared the flag and the popup is not shown.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (!letterHintWanted) return;
                letterHintPopup.showAtLocation(getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        });
    }

    private void dismissLetterHint() {
        // Clearing the flag first cancels any show still queued; this method expects
        // showLetterHint to have already created the popup.
        letterHintWanted = false;
        letterHintPopup.dismiss();
    }

    /**
     * Records the position where each run of equal initials starts in the sorted list, comparing
     * neighbours without regard to case. Example: initials A, a, B, C, C give {0:A, 2:B, 3:C}.
     */
    private void buildInitials() {
        initialsByPosition.clear();
        // An empty list leaves the map empty, so the index bar gets no letters.
        if (indexList.size() == 0) return;
        putInitial(0, indexList.get(0).getInitial());
        for (int i = 1; i < indexList.size(); i++) {
            if (!indexList.get(i - 1).getInitial().equalsIgnoreCase(indexList.get(i).getInitial())) {
                putInitial(i, indexList.get(i).getInitial());
            }
        }
    }

    private void putInitial(int position, String initial) {
        initialsByPosition.put(position, initial);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops selectPro from being called after the screen is gone.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Closes on any AddCaigouSelectProjectEvent, including the ones this screen posts itself, so
     * finish can be called twice for one pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPro(AddCaigouSelectProjectEvent event) {
        finish();
    }
}
