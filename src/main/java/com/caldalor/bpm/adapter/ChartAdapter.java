/*
 * Feeds a ListView with one row per department data bean, each row showing a name, a formatted
 * total and a horizontal bar. Each bar is the row's total as a percentage of the maxTotal given to
 * the constructor, so the caller works out that maximum over the list before building the adapter.
 * The hideAmount flag, switched through setHideAmount, masks every total but leaves the bars as
 * they are.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.DepartmentTJ;
import com.caldalor.bpm.widget.HorzinonlChartView;
import com.caldalor.bpm.utils.StringUtils;

import java.util.List;

public class ChartAdapter extends BaseAdapter {
		private List<DepartmentTJ.DataBean> dataList;
	    private LayoutInflater inflater;
	    private Context context;
	private boolean hideAmount;
/**
 * Shared denominator for every bar; it has to be positive for the percentage to mean anything.
 */
private float maxTotal =0;

		@Override
		public Object getItem(int position) {
			return getBean(position);
		}

	public ChartAdapter(Context context, List<DepartmentTJ.DataBean> dataList,float maxTotal) {
	        this.context=context;
	        this.dataList = dataList;
			this.maxTotal=maxTotal;
	        inflater = LayoutInflater.from(context);
	    }

	public void setHideAmount(boolean hideAmount){
		this.hideAmount=hideAmount;
		// Redraws the visible rows so the mask or the amounts show at once.
		this.notifyDataSetChanged();
	}

	    @Override
	    public int getCount() {
	        // A null list counts as empty, so the list shows no rows instead of throwing.
	        return dataList==null?0:dataList.size();
	    }

	    public DepartmentTJ.DataBean getBean(int position) {
	        // Returns null for a null list; getItem passes this result straight through.
	        return dataList==null?null: dataList.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int i, View view, ViewGroup parent) {

	        CityViewHolder holder;

	        // Views are looked up only when a row is first inflated; a recycled row brings its
	        // cached holder in its tag.
	        if (view == null) {
	            view = inflater.inflate(R.layout.lv_item, parent, false);
	            holder = new CityViewHolder();

	            holder.numberView = (TextView) view.findViewById(R.id.tv_number);
	            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
				holder.chartView=(HorzinonlChartView)view.findViewById(R.id.hor);

	            view.setTag(holder);
	        } else {
	            holder = (CityViewHolder) view.getTag();
	        }

			DepartmentTJ.DataBean bean=dataList.get(i);
	        holder.nameView.setText(bean.getName());
			if(hideAmount){
				holder.numberView.setText("****");
			}else{
				holder.numberView.setText(""+StringUtils.formatDecimal(bean.getTotal()));
			}
			// Worked example: a total of 50 with maxTotal 200 gives 50 / 200 * 100 = 25. The bar
			// is set even while the amount is masked.
			holder.chartView.setNumber(bean.getTotal()/maxTotal *100);
	        return view;
	    }

		public static class CityViewHolder {
	        TextView numberView, nameView;
			HorzinonlChartView chartView;
	    }
}
