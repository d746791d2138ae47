/*
 * Lists URL beans in a RecyclerView through BaseQuickAdapter, one adapter_code_url row each,
 * showing the URL text and a marker image only on the entry whose isSelected is true.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.UrlBean;

public class CodeUrlAdapter extends BaseQuickAdapter<UrlBean, BaseViewHolder> {
    private Context context;

    public CodeUrlAdapter(Context context) {
        super(R.layout.adapter_code_url);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UrlBean bean) {
        TextView tv = helper.getView(R.id.tv_adapter_url);
        ImageView iv = helper.getView(R.id.iv_adapter_url);
        // Both branches set visibility because rows are recycled. GONE, unlike INVISIBLE, also
        // frees the marker's space.
        if (bean.isSelected) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        tv.setText(bean.url);
    }
}
