/*
 * Binds message entries to rows that show the title, creation time, a reason line and an unread
 * marker.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.Message;

public class MessageAdapter extends BaseQuickAdapter<Message.ListBean,BaseViewHolder> {

    private Context context;

    public MessageAdapter(Context context) {
        super(R.layout.adapter_item_msg);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message.ListBean item) {
        TextView tvContent = helper.getView(R.id.tv_item_msg_content);
        TextView tvTitle = helper.getView(R.id.tv_item_msg_title);
        TextView dataTime = helper.getView(R.id.tv_item_msg_date);
        ImageView tip = helper.getView(R.id.tip_new_friend);

        // The reason is prefixed with the R.string.shiyou text and a colon, so a reason "travel"
        // is shown as that label followed by ": travel".
        String content = context.getResources().getString(R.string.shiyou) + ": " + item.getReason();
        tvContent.setText(content);
        tvTitle.setText(item.getTitle());
        // created_at is shown as it is received, with no date formatting.
        dataTime.setText(item.getCreated_at());

        // Only is_read equal to 0 shows the marker. Any other value hides it, which also clears a
        // marker left visible on a recycled row.
        if (item.getIs_read() == 0){
            tip.setVisibility(View.VISIBLE);
        }else {
            tip.setVisibility(View.GONE);
        }
    }
}
