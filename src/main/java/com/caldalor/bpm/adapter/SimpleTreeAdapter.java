/*
 * Draws each visible node of an expandable tree list as a row with an icon, a name and a formatted
 * money amount. TreeListViewAdapter builds the Node tree from the data list and the initial expand
 * level, and it calls getView for each visible node. This class only decides how a node looks.
 * Root nodes get larger label text. Every amount is formatted with the decimal count given at
 * construction.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.utils.StringUtils;
import com.caldalor.bpm.widget.tree.Node;
import com.caldalor.bpm.widget.tree.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {
    private Context context;
    /**
     * Number of decimal places passed to StringUtils.formatCurrency for every row's amount.
     */
    private int decimals;
    private List<Integer> indexes = new ArrayList<>();

    public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas, int decimals, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        // The declared IllegalArgumentException and IllegalAccessException come from this
        // superclass constructor, which turns datas into nodes.
        super(mTree, context, datas, defaultExpandLevel);
        this.context = context;
        this.decimals = decimals;
    }

    @Override
    public View getView(Node node, int postion, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the row's layout params
            // without adding the row twice.
            convertView = inflater.inflate(R.layout.cash_flow_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.id_treenode_icon);
            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.id_treenode_label);
            viewHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The size, in sp, is set on both branches because a recycled row may last have shown the
        // other kind of node: 16 for roots, 14 for children.
        if (node.isRoot()) {
            viewHolder.label.setTextSize(16);
        } else {
            viewHolder.label.setTextSize(14);
        }
        // an icon of -1 means the node shows no icon
        if (node.getIcon() == -1) {
            // INVISIBLE keeps the icon's space, so labels line up whether or not a row has an
            // icon.
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }

        viewHolder.label.setText(node.getName());
        viewHolder.money.setText(StringUtils.formatCurrency(node.getMoney(), decimals));

        return convertView;
    }

    private final class ViewHolder {
        ImageView icon;
        TextView label;
        TextView money;
    }
}
