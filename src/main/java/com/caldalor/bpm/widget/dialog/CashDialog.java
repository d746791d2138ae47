/*
 * Shows one cash item with a note field and two actions; the item's fields are number, age
 * bracket, client, amount with currency, type and responsible users. The constructor builds the
 * window and looks up every view, after which bindItem fills the views from a CashItemBean.
 * bindItem and setOnRightClickListener return the dialog so calls can be chained. Cancel only
 * dismisses, while the right-hand action passes the bound item and the typed note to the listener
 * and leaves closing to it.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.CashItemBean;
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.bpm.widget.ProjectFlowLayout;

public class CashDialog extends Dialog {

    private TextView numView;                   //编号
    private TextView dateView;                  //日期
    private TextView clientView;                //客户名称
    private TextView amountView;                //金额
    private TextView typeView;                  //类型
    private TextView currencyView;              //单位
    private EditText noteInput;                 //批注
    private ProjectFlowLayout projectLayout;    //负责人
    private TextView cancelView;                //取消催款
    private TextView cuikuanView;               //立即催款

    private Context context;
    /**
     * Optional; while null, the right-hand action does nothing.
     */
    private OnRightClickListener rightClickListener;

    /**
     * Stays null until bindItem runs; before that the listener receives null.
     */
    private CashItemBean item;

    public CashDialog setOnRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }

    public CashDialog(Context context) {
        super(context, R.style.dialog_iinput);
        this.context = context;
        initDialog();
    }

    /**
     * Must be called after construction, since it writes to views looked up in initDialog.
     */
    public CashDialog bindItem(CashItemBean item) {
        this.item = item;
        amountView.setText(BaseActivity.formatMoney(item.amount));
        currencyView.setText(CurrencyUtils.getCurrencyText(item.currency));
        clientView.setText(item.client_name);
        numView.setText(item.num);
        // item.section indexes the age_date array directly, and a value outside its bounds throws
        // ArrayIndexOutOfBoundsException.
        dateView.setText(context.getResources().getStringArray(R.array.age_date)[item.section]);

        // With a null or empty user list the flow layout is left untouched, so it keeps users from
        // an earlier bindItem call.
        if (item.users != null && item.users.size() > 0) {
            for (Project.ListBean bean: item.users){
                // Copies each user's name into its project name before the list is handed to the
                // flow layout.
                bean.setProject_name(bean.name);
            }
            projectLayout.setCommentBeanList(item.users);
            projectLayout.addRecentItems(false,null);
        }

        // Type 0 shows the jishouru string; every other value, negatives included, shows
        // cuikuandan.
        if (item.type == 0) {
            typeView.setText(context.getResources().getString(R.string.jishouru));
        } else {
            typeView.setText(context.getResources().getString(R.string.cuikuandan));
        }
        return this;
    }

    public void initDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_cash);
        // The class declares no @Bind fields, so the views below are found with findViewById
        // instead.
        ButterKnife.bind(this);
        //获取手机的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取手机屏幕大小
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // width is 90% of 320dp
        lp.width = (int) (320 * dm.density * 0.9);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        getWindow().setBackgroundDrawable(dw);
        getWindow().setAttributes(lp);

        numView = (TextView) findViewById(R.id.tv_num);
        dateView = (TextView) findViewById(R.id.tv_date);
        clientView = (TextView) findViewById(R.id.tv_kehu);
        typeView = (TextView) findViewById(R.id.tv_type);
        currencyView = (TextView) findViewById(R.id.tv_cash_currency);
        amountView = (TextView) findViewById(R.id.tv_cash_amount);
        projectLayout = (ProjectFlowLayout) findViewById(R.id.fl_pro);
        noteInput = (EditText) findViewById(R.id.et_cash_pizhu);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cuikuanView = (TextView) findViewById(R.id.tv_cuikuan);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cuikuanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null)
                    rightClickListener.onRightClick(item, noteInput.getText().toString());
            }
        });

    }


    public interface OnRightClickListener {
        void onRightClick(CashItemBean item, String content);
    }
}
