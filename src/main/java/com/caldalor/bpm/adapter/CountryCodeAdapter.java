/*
 * Shows Address beans in adapter_select_flag rows of a RecyclerView through BaseQuickAdapter, each
 * with a name, the quhao value and an image. The image comes from a local resource id, from a
 * remote icon URL loaded by Glide, or is left empty.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.Address;

public class CountryCodeAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    private Context context;

    public CountryCodeAdapter(Context context) {
        super(R.layout.adapter_select_flag);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Address address) {
        helper.setText(R.id.tv_adapter_select_flag_name, address.getName());
        helper.setText(R.id.tv_adapter_select_flag_quhao, address.getQuhao());
        // A non-zero flag value takes precedence over the icon URL. When the flag is 0 and the
        // icon is empty, the image view is cleared.
        if (address.getFlag() != 0) {
            // getFlag is used directly as a drawable resource id.
            helper.setImageResource(R.id.iv_adapter_select_flag, address.getFlag());
        } else {
            if (!TextUtils.isEmpty(address.getIcon())) {
                ImageView iv = helper.getView(R.id.iv_adapter_select_flag);
                // Glide loads the icon asynchronously into the view, tied to the context's
                // lifecycle, and crops it to fill the view.
                Glide.with(context).load(address.getIcon()).centerCrop().into(iv);

            } else {
                // Clearing the image keeps a recycled row from showing the previous entry's icon.
                helper.setImageDrawable(R.id.iv_adapter_select_flag, null);
            }
        }
    }
}
