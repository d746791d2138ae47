/*
 * A full-screen search dialog over a caller-supplied list of expense types. Each edit of the text
 * box refilters that list into results, and the matching names fill a ListView inside a result
 * panel that shows only when something matches. Tapping a match posts the chosen item on the
 * default EventBus and closes the dialog. The constructor runs initView, so views and listeners
 * are wired as soon as the dialog is built. showKeyboard can then focus the search field and raise
 * the soft keyboard.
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
import com.caldalor.bpm.bean.pro.ExpenseTypeListBean;
import com.caldalor.bpm.event.AddSelectExpenseEvent;
import com.caldalor.library.view.ClearableEditText;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchETypeDialog extends Dialog {
    private Activity activity;
    @Bind(R.id.tv_search_pro_cancel)
    TextView tvCancel;
    @Bind(R.id.rl_search_pro)
    LinearLayout llSearch;
    @Bind(R.id.lv_pop_pro)
    ListView lvPro;
    @Bind(R.id.ll_search_result)
    LinearLayout llResult;
    @Bind(R.id.et_search_pro)
    ClearableEditText etKey;
    /**
     * The full list to search. It is held by the same reference the caller passed in and is read
     * again on every text change.
     */
    private List<com.caldalor.bpm.bean.pro.ExpenseTypeListBean> items;
    /**
     * The current matches, in the same order as the adapter's rows, so one list position indexes
     * both.
     */
    private List<com.caldalor.bpm.bean.pro.ExpenseTypeListBean> results;
    private View rootView;
    private boolean isSelect;
    public SearchETypeDialog(Activity activity, List<com.caldalor.bpm.bean.pro.ExpenseTypeListBean> items, boolean isSelect) {
        super(activity, R.style.search_dialog);
        this.activity = activity;
        this.isSelect = isSelect;
        this.items = items;

        initView();

    }

    private void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.activity_search_pro, null);
        // Binding has to come before any use of etKey, lvPro or llResult below, which are null
        // until ButterKnife fills them from rootView.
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

        final QuickAdapter adapter = new QuickAdapter<com.caldalor.bpm.bean.pro.ExpenseTypeListBean>(activity, R.layout.adapter_search_select_pro) {
            @Override
            protected void convert(BaseAdapterHelper helper, com.caldalor.bpm.bean.pro.ExpenseTypeListBean item) {
                helper.setText(R.id.tv_adapter_search_key, item.getName());
            }
        };
        adapter.addAll(results);
        lvPro.setAdapter(adapter);
        lvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is a ListView index, and it lines up with results because the adapter
                // is refilled from results whenever a match is added. The event's flag is the
                // literal true here, whatever isSelect was passed.
                EventBus.getDefault().post(new AddSelectExpenseEvent(results.get(position), true));
                dismiss();
            }
        });

        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-sensitive substring test on the name. For names Travel and
                // travel fee, typing ravel keeps both, while typing Tr keeps only Travel. An item
                // with an empty or null name is never added.
                if (!TextUtils.isEmpty(etKey.getText().toString())) {
                    results.clear();
                    for (final com.caldalor.bpm.bean.pro.ExpenseTypeListBean item : items) {
                        if (!TextUtils.isEmpty(item.getName())
                                && (item.getName()
                                     .contains(etKey.getText().toString()))){
                            results.add(item);
                            // The adapter is rebuilt from results after each added match, so
                            // whenever at least one item matches it ends up holding exactly the
                            // full match list.
                            adapter.clear();
                            adapter.addAll(results);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Empty text clears both the match list and the displayed rows.
                    results.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }

                // The result panel is visible only while results holds at least one match.
                if (results.size() > 0) {
                    llResult.setVisibility(View.VISIBLE);
                } else {
                    llResult.setVisibility(View.GONE);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //点击空白区域关闭对话框
        rootView.setOnTouchListener(new View.OnTouchListener() {
            // Receives touches that reach the root view without being consumed by a child.
            // Returning true consumes them. The isShowing check keeps later events of the same
            // gesture from calling dismiss a second time.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SearchETypeDialog.this.isShowing()) {
                    SearchETypeDialog.this.dismiss();
                }
                return true;
            }
        });
        // A back key on the root view dismisses the dialog. Returning false leaves the event
        // unconsumed for other handlers.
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
     * Makes the field focusable, also in touch mode, and gives it focus before asking the input
     * method service to open the soft keyboard for it.
     */
    public void showKeyboard() {
        etKey.setFocusable(true);
        etKey.setFocusableInTouchMode(true);
        etKey.requestFocus();
        InputMethodManager imm = (InputMethodManager) etKey.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etKey, 0);
    }

    /**
     * Back closes the dialog through dismiss instead of Dialog's default cancel, so no cancel
     * listener runs.
     */
    @Override
    public void onBackPressed() {
        SearchETypeDialog.this.dismiss();
    }
}
