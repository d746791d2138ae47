/*
 * Shows package cards, each with a title, two remark lines and a price button sized from the
 * screen height. The card at selectedPosition gets the highlighted price style. Cards whose level
 * is below selectedBean's level are greyed out. A tap on a price only reports the position to the
 * listener; the caller sets the highlight by calling setSelectedPosition.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.PackageBean;
import com.caldalor.bpm.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.List;

public class VersionGalleryAdapter extends RecyclerView.Adapter<VersionGalleryAdapter.ViewHolder> {
    private Context context;
    private OnGalleryItemClick itemClickListener;
    private List<PackageBean.ListBean> items;
    /**
     * Starts at 0, so the first card is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    /**
     * Null turns off the level-based greying.
     */
    private PackageBean.ListBean selectedBean;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView nums;
        TextView coms;
        TextView price;
        LinearLayout layout;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_version_title);
            nums = (TextView) view.findViewById(R.id.tv_version_nums);
            coms = (TextView) view.findViewById(R.id.tv_version_coms);
            price = (TextView) view.findViewById(R.id.tv_version_price);
            layout = (LinearLayout) view.findViewById(R.id.rl);
        }
    }

    public VersionGalleryAdapter(Context context, List<PackageBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnGalleryItemClick {
        void onItemClick(int index);
    }

    public void setOnItemClickListener(OnGalleryItemClick listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedBean(PackageBean.ListBean selectedBean) {
        this.selectedBean = selectedBean;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_version1, parent, false);
        return new ViewHolder(view);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Posting defers the refresh to a later message on the calling thread's looper, outside
        // the current callback. The calling thread needs a Looper for new Handler() to work.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PackageBean.ListBean item = items.get(position);
        holder.title.setText(item.getTitle());
        // Remarks are read at indexes 0 and 1, so each package needs at least two remark entries.
        holder.nums.setText(item.getRemark().get(0));
        holder.coms.setText(item.getRemark().get(1));
        // The label is the currency text, a space, the fixed-format amount, a slash and the unit.
        // For example, currency "USD", price "12.5" and unit "month" give "USD <12.5
        // formatted>/month".
        holder.price.setText(item.getCurrency_str() + " " + StringUtils.formatAmountFixed(Double.parseDouble(item.getPrice())) + "/" + item.getUnit());
        if (selectedPosition == position) {
            holder.price.setBackground(context.getResources().getDrawable(R.drawable.btn_login_round));
            holder.price.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.price.setBackground(context.getResources().getDrawable(R.drawable.bg_border_new_green_cir));
            holder.price.setTextColor(context.getResources().getColor(R.color.new_green_v));
        }
        // packages below the current level are shown as unavailable
        if (selectedBean != null && selectedBean.getLevel() > item.getLevel()) {
            holder.price.setBackground(context.getResources().getDrawable(R.drawable.btn_unclick_round));
            holder.price.setTextColor(context.getResources().getColor(R.color.content_adapter_sub));
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.layout.getLayoutParams();
        // The size is computed on every bind. A real screen height of 2000 px gives a card 600 px
        // high and 420 px wide.
        params.height = SystemUtils.getRealScreenHeight(context) * 3 / 10;
        params.width = params.height * 7 / 10;
        holder.layout.setLayoutParams(params);
        holder.price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. A listener must be set before any tap, or
                // this call throws a NullPointerException.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
