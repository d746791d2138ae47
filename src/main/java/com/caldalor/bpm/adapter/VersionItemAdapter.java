/*
 * Lists a package's feature descriptions, one string per row. BaseQuickAdapter inflates the row
 * layout and manages holders, so convert only writes each string into the row's single text view.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;

public class VersionItemAdapter extends BaseQuickAdapter<String ,BaseViewHolder>{
    private Context context;

    public VersionItemAdapter(Context context) {
        super(R.layout.adapter_version_function_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_adapter_version_fuc_item,item);
    }
}
