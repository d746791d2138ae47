/*
 * Builds a tree from beans read by reflection, flattens it depth-first into allNodes, and shows
 * only visibleNodes, the nodes whose ancestors are all expanded. On a row click the listener runs
 * first, then visibleNodes is rebuilt and the ListView notified, so any change the listener makes
 * to expanded states shows with that same click. Subclasses build each row's view, and the adapter
 * then indents it by the node's level.
 */
package com.caldalor.bpm.widget.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of beans as a collapsible tree in a ListView. Each bean carries the fields _id,
 * parentId, name and money (read by reflection); a bean whose parentId matches no _id is a root.
 * Nodes above defaultExpandLevel start expanded. A tap on a row goes to the
 * OnTreeNodeClickListener, then the shown rows follow the nodes' expanded states.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    protected LayoutInflater inflater;
    /** Every node, parents before their children. */
    private final List<Node> allNodes;
    /** The nodes whose parents are all expanded, in the same order. */
    private final List<Node> visibleNodes = new ArrayList<>();
    private OnTreeNodeClickListener onTreeNodeClickListener;
    private final int indent;

    public TreeListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        this.inflater = LayoutInflater.from(context);
        // One indent step is 16 dp; at density 2 that is 32 px per level.
        this.indent = (int) (16 * context.getResources().getDisplayMetrics().density);
        allNodes = buildTree(datas, defaultExpandLevel);
        refreshVisibleNodes();
        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onTreeNodeClickListener != null) {
                    // position indexes visibleNodes, the same list that getCount and getItem read.
                    onTreeNodeClickListener.onClick(visibleNodes.get(position), position);
                }
                refreshVisibleNodes();
                notifyDataSetChanged();
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    private List<Node> buildTree(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        List<Node> nodes = new ArrayList<>();
        for (T data : datas) {
            // The id, parent id and money fields must hold Numbers; any other type throws
            // ClassCastException from the cast, and a null throws NullPointerException.
            int id = ((Number) readField(data, "_id")).intValue();
            int pId = ((Number) readField(data, "parentId")).intValue();
            Object name = readField(data, "name");
            double money = ((Number) readField(data, "money")).doubleValue();
            nodes.add(new Node(id, pId, name == null ? "" : name.toString(), money));
        }
        for (Node node : nodes) {
            for (Node other : nodes) {
                // The first node in list order with the matching id becomes the parent, so with
                // duplicate ids every child attaches to that first one; a node is never made its
                // own parent.
                if (other != node && other.getId() == node.getpId()) {
                    node.setParent(other);
                    other.getChildren().add(node);
                    break;
                }
            }
        }
        List<Node> sorted = new ArrayList<>();
        for (Node node : nodes) {
            // Only parentless nodes start a walk, so nodes linked in a parent cycle never reach
            // the sorted list.
            if (node.isRoot()) {
                addWithChildren(sorted, node, defaultExpandLevel);
            }
        }
        return sorted;
    }

    private void addWithChildren(List<Node> sorted, Node node, int defaultExpandLevel) {
        // Levels below defaultExpandLevel start expanded: with 1, roots are open and their
        // children are shown collapsed; with 0 only the roots are shown.
        node.setExpand(node.getLevel() < defaultExpandLevel);
        sorted.add(node);
        // Pre-order: each node is added before its children, which keeps every subtree together in
        // allNodes.
        for (Node child : node.getChildren()) {
            addWithChildren(sorted, child, defaultExpandLevel);
        }
    }

    private static Object readField(Object bean, String name) throws IllegalAccessException {
        // Walks up the superclasses so inherited fields are found; setAccessible lets private
        // fields be read.
        for (Class<?> type = bean.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(bean);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached when no class in the chain declares the field.
        throw new IllegalArgumentException(bean.getClass().getName() + " has no field " + name);
    }

    private void refreshVisibleNodes() {
        visibleNodes.clear();
        // Filtering allNodes keeps its order, so each shown child still follows its parent.
        for (Node node : allNodes) {
            if (node.isParentExpand()) {
                visibleNodes.add(node);
            }
        }
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when rows above it expand or collapse.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = visibleNodes.get(position);
        // The subclass builds the row; its left padding is then replaced by level * indent, so a
        // level-2 row at density 2 gets 64 px and any left padding from the layout is lost.
        convertView = getView(node, position, convertView, parent);
        // Each level is indented one step further.
        convertView.setPadding(node.getLevel() * indent, convertView.getPaddingTop(),
                convertView.getPaddingRight(), convertView.getPaddingBottom());
        return convertView;
    }

    public abstract View getView(Node node, int position, View convertView, ViewGroup parent);
}
