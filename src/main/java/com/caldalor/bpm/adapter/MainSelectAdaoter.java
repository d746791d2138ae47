/*
 * Shows a list of strings in which one row is highlighted and the divider under the last row is
 * hidden.
 */
package com.caldalor.bpm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;

import java.util.List;

public class MainSelectAdaoter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Set only in the constructor and never changed here, so the highlight stays on that index.
     */
    private int selectedPosition;
    private List<String> items;

    public MainSelectAdaoter(int selectedPosition,List<String> items) {
        super(R.layout.adapter_main_select);
        this.selectedPosition = selectedPosition;
        this.items = items;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row at selectedPosition is colored colorPrimary; every other row uses
        // bill_select_text_grey.
        if (selectedPosition == helper.getPosition()){
            helper.setTextColor(R.id.tv_adapter_main_slect,helper.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        }else{
            helper.setTextColor(R.id.tv_adapter_main_slect,helper.itemView.getContext().getResources().getColor(R.color.bill_select_text_grey));
        }

        // items must be the same size as the displayed data for this check to find the last row:
        // with three items, only position 2 hides its line.
        if (helper.getPosition() == items.size()-1){
            helper.setVisible(R.id.line,false);
        }else{
            helper.setVisible(R.id.line,true);
        }

        helper.setText(R.id.tv_adapter_main_slect,item);
    }
}
