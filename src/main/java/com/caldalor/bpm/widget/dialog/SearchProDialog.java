/*
 * A full-screen dialog that searches a caller-supplied list of projects as the user types and
 * shows the matches in a ListView under a label. Each text change rebuilds the adapter straight
 * from the full list, matching the text case-insensitively against each project's name or number.
 * Tapping a row posts that project on the default EventBus together with the isSelect flag given
 * to the constructor, and the dialog stays open. The constructor runs initView, which binds views
 * before wiring any listener. showKeyboard can then focus the search field.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.caldalor.library.view.ClearableEditText;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchProDialog extends Dialog {
    private Activity activity;
    @Bind(R.id.tv_search_pro_cancel)
    TextView tvCancel;
    @Bind(R.id.rl_search_pro)
    LinearLayout llSearch;
    @Bind(R.id.lv_pop_pro)
    ListView lvPro;
    @Bind(R.id.tv_search_pipei)
    TextView tvPipei;
    @Bind(R.id.ll_search_result)
    LinearLayout ll;
    @Bind(R.id.et_search_pro)
    ClearableEditText etKey;
    /**
     * The full project list. It is held by the caller's reference and read again on every text
     * change.
     */
    private List<Project.ListBean> items;
    private List<Project.ListBean> results;
    private View rootView;
    private boolean isSelect;
    public SearchProDialog(Activity activity, List<Project.ListBean> items, boolean isSelect) {
        super(activity, R.style.search_dialog);
        this.activity = activity;
        this.isSelect = isSelect;
        this.items = items;

        initView();

    }

    private void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.activity_search_pro, null);
        // Binding must precede every use of etKey, lvPro, ll and tvPipei below, which stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);

        DisplayMetrics d = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//对话框宽度为屏幕宽度
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

        results = new ArrayList<>();

        final QuickAdapter adapter = new QuickAdapter<Project.ListBean>(activity, R.layout.adapter_search_select_pro) {
            @Override
            protected void convert(BaseAdapterHelper helper, Project.ListBean item) {
                helper.setText(R.id.tv_adapter_search_key, item.getProject_name());
            }
        };
        adapter.addAll(results);
        lvPro.setAdapter(adapter);
        lvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter, whose contents are exactly the rows shown, so
                // the clicked position maps straight to its project. isSelect is forwarded
                // unchanged to whoever receives the event.
                EventBus.getDefault().post(new AddCaigouSelectProjectEvent((Project.ListBean) adapter.getItem(position), isSelect));
            }
        });

        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing first means each keystroke starts from no matches, so the adapter ends
                // holding only the projects accepted by the loop below.
                adapter.clear();
                if (!TextUtils.isEmpty(etKey.getText().toString())) {
                    for (final Project.ListBean item : items) {
                        // A project must have a non-empty name to appear at all. It then matches
                        // if its lowercased name or number contains the lowercased text. Typing Ab
                        // shows a project named Abbey and one numbered P-AB-7, but not one with an
                        // empty name, even if its number is AB1.
                        if (!TextUtils.isEmpty(item.getProject_name())
                                && (item.getProject_name().toLowerCase()
                                        .contains(etKey.getText().toString().toLowerCase())
                                    || item.getNumber().toLowerCase()
                                            .contains(etKey.getText().toString().toLowerCase()))){
                            adapter.add(item);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    results.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }

                // After any edit, including one that leaves the text empty, the panel and label
                // stay visible. Only the list is hidden when there is no match.
                if (adapter.getCount() > 0) {
                    ll.setVisibility(View.VISIBLE);
                    tvPipei.setVisibility(View.VISIBLE);
                    lvPro.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.VISIBLE);
                    tvPipei.setVisibility(View.VISIBLE);
                    lvPro.setVisibility(View.GONE);
                }

                // The label switches between two string resources depending on whether anything
                // matched.
                if (adapter.getCount() > 0) {
                    tvPipei.setText(activity.getResources().getString(R.string.zuijiapipei));
                } else {
                    tvPipei.setText(activity.getResources().getString(R.string.zuijiapipei_no));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //点击空白区域关闭对话框
        rootView.setOnTouchListener(new View.OnTouchListener() {
            // Catches touches on the root view that no child consumed and closes the dialog. The
            // isShowing check avoids repeat dismiss calls for the later events of one gesture, and
            // returning true consumes them.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SearchProDialog.this.isShowing()) {
                    SearchProDialog.this.dismiss();
                }
                return true;
            }
        });
        // A back key on the root view dismisses the dialog. Returning false still lets other
        // handlers see the event.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });

    }

    /**
     * The field must be made focusable and given focus before the input method service is asked to
     * show the soft keyboard for it.
     */
    public void showKeyboard() {
        etKey.setFocusable(true);
        etKey.setFocusableInTouchMode(true);
        etKey.requestFocus();
        InputMethodManager imm = (InputMethodManager) etKey.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etKey, 0);
    }

    /**
     * Back dismisses directly instead of going through Dialog's default cancel, so no cancel
     * listener is notified.
     */
    @Override
    public void onBackPressed() {
        SearchProDialog.this.dismiss();
    }

}
