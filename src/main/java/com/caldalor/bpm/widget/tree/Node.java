package com.caldalor.bpm.widget.tree;

import com.caldalor.bpm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a TreeListViewAdapter: a name and an amount, with its parent and children. A node
 * with children shows an arrow icon that follows its expanded state; a leaf shows none.
 */
public class Node {

    private final int id;
    private final int pId;
    private final String name;
    private final double money;
    private boolean expand;
    private Node parent;
    private final List<Node> children = new ArrayList<>();

    Node(int id, int pId, String name, double money) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.money = money;
    }

    int getId() {
        return id;
    }

    int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public double getMoney() {
        return money;
    }

    public boolean isRoot() {
        return parent == null;
    }

    boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * Depth in the tree: 0 for a root.
     */
    int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    void setParent(Node parent) {
        this.parent = parent;
    }

    List<Node> getChildren() {
        return children;
    }

    boolean isExpand() {
        return expand;
    }

    void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Expands a collapsed node or collapses an expanded one (and everything below it).
     */
    public void toggleExpand() {
        setExpandRecursively(!expand);
    }

    private void setExpandRecursively(boolean expand) {
        this.expand = expand;
        if (!expand) {
            for (Node child : children) {
                child.setExpandRecursively(false);
            }
        }
    }

    /**
     * True when every node above this one is expanded, so this one is shown.
     */
    boolean isParentExpand() {
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }

    /**
     * The arrow of a node with children (up while expanded, down while collapsed), or -1 for a
     * leaf.
     */
    public int getIcon() {
        if (isLeaf()) {
            return -1;
        }
        return expand ? R.drawable.arrow_top : R.drawable.arrow_bottom;
    }
}
