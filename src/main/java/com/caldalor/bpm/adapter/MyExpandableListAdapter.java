/*
 * Shows income groups and their child entries in an expandable list, each row with a name and an
 * amount. Group and child rows each cache their views in a holder stored in the view tag. Amounts
 * pass through formatMoney. The groups come from the list passed to the constructor, each group's
 * getData supplies its children, and ids are plain positions.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.SunYiModel;

import java.text.DecimalFormat;
import java.util.List;

public class MyExpandableListAdapter implements ExpandableListAdapter {
    /**
     * Top-level rows; the getData list of each group holds its child rows and is read for counts,
     * lookups and the expand indicator.
     */
    private List<SunYiModel.PlSheetBean.IncomeBean> groups;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Caches the three views of a group row so that a recycled row skips findViewById.
     */
    class GroupHolder {
        TextView name;
        TextView money;
        ImageView indicator;
    }

    /**
     * Plays the same role for child rows, which have no indicator.
     */
    class ChildHolder {
        TextView name;
        TextView money;
    }

    public MyExpandableListAdapter(List<SunYiModel.PlSheetBean.IncomeBean> groups,
                                 Context context) {
        inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.context = context;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getData().size();
    }

    /**
     * 指定位置相应的组视图
     *
     * @param groupPosition 组位置
     * @param isExpanded    该组是展开状态还是伸缩状态
     * @param convertView   重用已有的视图对象
     * @param parent        返回的视图对象始终依附于的视图组
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Inflating with the parent and false applies the layout's parameters without attaching
        // the view, because the list attaches rows itself.
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.adapter_sunyi_group, parent,
                    false);
            groupHolder.name = (TextView) convertView.findViewById(R.id.id_treenode_label);
            groupHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
            groupHolder.indicator = (ImageView) convertView.findViewById(R.id.iv_group);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }


        // The indicator appears only for a group with at least one child, showing tree_ex when
        // expanded and tree_ec when collapsed. A group with a null or empty list gets INVISIBLE
        // rather than GONE, so it keeps the space and names stay aligned.
        if (groups.get(groupPosition).getData() != null && groups.get(groupPosition).getData().size() > 0) {
            groupHolder.indicator.setVisibility(View.VISIBLE);
            if (isExpanded)
                groupHolder.indicator.setImageResource(R.drawable.tree_ex);
            else
                groupHolder.indicator.setImageResource(R.drawable.tree_ec);
        } else {
            groupHolder.indicator.setVisibility(View.INVISIBLE);
        }

        // Appending the empty string adds nothing to the formatted amount.
        groupHolder.money.setText(formatMoney(groups.get(groupPosition).getAmount()) + "");
        groupHolder.name.setText(groups.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the raw child entry, the same object that getChildView reads name and amount
        // from.
        return groups.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, because each one is only the index within its own group.
        return childPosition;
    }

    /**
     * 获取显示指定组中的指定子元素数据的视图
     *
     * @param groupPosition 组位置
     * @param childPosition 子元素位置
     * @param isLastChild   子元素是否处于组中的最后
     * @param convertView   重用已有的视图(View)对象
     * @param parent        返回的视图(View)对象始终依附于的视图组
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.adapter_sunyi_chaild,
                    parent, false);
            childHolder.name = (TextView) convertView.findViewById(R.id.id_treenode_label);
            childHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.money.setText(formatMoney(groups.get(groupPosition).getData().get(childPosition)
                .getAmount()) + "");
        childHolder.name.setText(groups.get(groupPosition).getData().get(
                childPosition).getName());

        return convertView;
    }

    /**
     * Formats an amount with grouping and two decimals using the default locale's symbols; with
     * comma grouping, 1234.5 becomes " 1,234.50", including the pattern's leading space.
     */
    public static String formatMoney(double money) {
        DecimalFormat dePM = new DecimalFormat();
        dePM.applyPattern(" ###,##0.00");
        double y = money;
        String str;
        // Exactly zero, including -0.0, takes the literal branch and returns "0.00" without the
        // leading space that the pattern would add.
        if (y != 0) {
            str = dePM.format(y);
        } else {
            str = "0.00";
        }
        return str;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

}
