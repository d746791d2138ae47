/*
 * Binds project list items to rows that show the project name, number, client and a stage label.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.Project;

public class GProAdapter extends BaseQuickAdapter<Project.ListBean, BaseViewHolder> {

    private Context context;

    public GProAdapter(Context context) {
        super(R.layout.adapter_gpro_item);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, Project.ListBean item) {
        helper.setText(R.id.tv_pro,item.getProject_name());
        helper.setText(R.id.tv_prono,item.getNumber());
        helper.setText(R.id.tv_client,item.getClient_name());

        // Stage 1 shows R.string.jinxingzhong; any other stage value, including codes not listed
        // here, falls through to R.string.yiguanbi.
        if (item.stage == 1){
            helper.setText(R.id.tv_gstage,R.string.jinxingzhong);
        }else {
            helper.setText(R.id.tv_gstage,R.string.yiguanbi);
        }

    }
}
