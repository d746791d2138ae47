/*
 * Shows a full-screen dialog that lists the users passed to newInstance and reports the tapped
 * user's uid and name to a registered listener. newInstance packs the list into the fragment
 * arguments. onCreateDialog inflates the layout and binds the views, and onStart stretches the
 * window. onActivityCreated then reads the list back, fills the adapter and picks the list or the
 * empty text. The items list is shared by the adapter and the click handler, so list positions map
 * straight onto items.
 */
package com.caldalor.bpm.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectDirDialogFragment extends DialogFragment {
    @Bind(R.id.lv_select_dir)
    ListView lv;
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Optional. While it is null, taps on rows are ignored.
     */
    private OnSelectDirListener listener;
    private QuickAdapter<UserBean> adapter;
    /**
     * Copied out of the arguments once in onActivityCreated. The click handler reads it by
     * position.
     */
    private List<UserBean> items = new ArrayList<>();

    /**
     * The list is cast to Serializable to fit in the Bundle, so callers must pass a serializable
     * list such as an ArrayList or the cast throws.
     */
    public static SelectDirDialogFragment newInstance(String title, List<UserBean> data) {
        SelectDirDialogFragment fragment = new SelectDirDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dir", title);
        bundle.putSerializable("data", (Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);
        // ButterKnife.bind must run before onActivityCreated, which relies on lv, tvTitle and
        // tvEmpty being set here.
        View view = LayoutInflater.from(AppManage.getInstance()).inflate(R.layout.activity_select_director,null);
        ButterKnife.bind(this,view);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = this.getDialog();
        if (dialog != null)
        {
            // The width matches the parent here. The height set just below replaces this
            // wrap-content height with the full display height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 设置dialog的window属性
        Window dialogWindow = dialog.getWindow();
        // 获得window的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int height = SystemUtils.getDisplayHeight(AppManage.getInstance());
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvTitle.setText(getResources().getString(R.string.choose_em));
        // Assumes the arguments came from newInstance. Without a "data" entry addAll receives null
        // and throws.
        items.addAll((Collection<UserBean>) getArguments().getSerializable("data"));
        adapter = new QuickAdapter<UserBean>(AppManage.getInstance(),
                R.layout.adapter_select_director) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserBean item) {
                helper.setText(R.id.tv_adapter_select_dir_name, item.getUser_name());
            }
        };
        // The adapter gets the same order as items, so a row's position indexes the matching
        // UserBean.
        adapter.addAll(items);
        lv.setAdapter(adapter);
        // An empty list hides the ListView and shows tvEmpty. Any entries show the list and hide
        // the text.
        if (items.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (listener != null) {
                    // position comes straight from the ListView and is used as an index into
                    // items. This holds as long as the adapter and items keep the same contents.
                    listener.onDirSelected(items.get(position).getUid(), items.get(position).getUser_name());
                }
            }
        });
    }

    public interface OnSelectDirListener {

        public void onDirSelected(String uid, String name);
    }

    public void setListener(OnSelectDirListener listener) {
        this.listener = listener;
    }


    /**
     * Bound to the title-bar back icon by the generated binder, which calls this through a
     * debounced click listener.
     */
    @OnClick(R.id.iv_white_titlebar_back)
    void close() {
        dismiss();

    }

}
