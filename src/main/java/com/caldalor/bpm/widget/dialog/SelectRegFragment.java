/*
 * Full-screen dialog fragment that lists strings or Currency items and reports the position of the
 * tapped row to a listener. newInstance stores the list in the arguments, so the list must be
 * Serializable. onCreate sets the style, onCreateDialog inflates and binds the views, onStart
 * resizes the window, and onActivityCreated copies the arguments into the adapter. Selecting a row
 * does not close the dialog; only the close icon dismisses it.
 */
package com.caldalor.bpm.widget.dialog;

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
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectRegFragment extends DialogFragment {
    @Bind(R.id.lv_select_reg)
    ListView lv;
    @Bind(R.id.tv_select_reg)
    TextView tvTitle;
    private OnSelectDirListener dirListener;
    private List<Object> items = new ArrayList<>();
    private QuickAdapter<Object> adapter;

    public static SelectRegFragment newInstance(List<Object> list) {

        SelectRegFragment f = new SelectRegFragment();
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list's class implements Serializable, as
        // ArrayList does.
        args.putSerializable("data", (Serializable) list);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_select);
        // Inflated with no parent, so the layout root's own layout_width and layout_height are
        // ignored; the window size is set in onStart instead.
        View view = LayoutInflater.from(AppManage.getInstance()).inflate(R.layout.dialog_select_reg, null);
        ButterKnife.bind(this, view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        int theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
        // setStyle has to be called here in onCreate, before the dialog is created, to take
        // effect.
        setStyle(style, theme);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The width fills the screen here; the next lines then replace the height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Overrides the WRAP_CONTENT height set above with the display height; if SystemUtils
        // returns 1920, the window becomes 1920 pixels tall.
        layoutParams.height = SystemUtils.getDisplayHeight(AppManage.getInstance());
        window.setAttributes(layoutParams);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvTitle.setText(getResources().getString(R.string.init_bank_currency));
        // Unchecked cast; the elements are only read back as String or Currency in convert.
        items.addAll((List<Object>) getArguments().getSerializable("data"));
        adapter = new QuickAdapter<Object>(AppManage.getInstance(), R.layout.adapter_select_reg) {
            @Override
            protected void convert(BaseAdapterHelper helper, Object o) {
                // Only String and Currency items set the row text; items of any other type leave
                // the row text untouched.
                if (o instanceof String) {
                    helper.setText(R.id.tv_adapter_select_reg, (String) o);
                } else if (o instanceof Currency) {
                    helper.setText(R.id.tv_adapter_select_reg, ((Currency) o).getText());
                }
            }
        };
        adapter.addAll(items);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the row index in the list passed to newInstance, so tapping the
                // third row reports 2; with no listener set, the tap does nothing.
                if (dirListener != null)
                    dirListener.onItemSelected(position);
            }
        });
    }

    public void setListener(OnSelectDirListener listener) {
        this.dirListener = listener;
    }

    public interface OnSelectDirListener {
        void onItemSelected(int position);
    }

    @OnClick(R.id.iv_dimiss)
    void close() {
        dismiss();
    }
}
