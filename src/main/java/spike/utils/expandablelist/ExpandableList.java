package spike.utils.expandablelist;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree of nodes seen as a flat list: each top-level node, followed (while it is expanded) by
 * its children, recursively. {@link #get} and {@link #size} address that flat list;
 * {@link #getChildCount}/{@link #getChild} address the top-level groups, skipping ignorable
 * nodes. Nodes must be filled before they are inserted.
 */
public class ExpandableList {

    private final List<INode> children = new ArrayList<>();
    private final List<INode> flat = new ArrayList<>();

    public void insert(INode node) {
        children.add(node);
        rebuild();
    }

    /** Removes the node from the tree, wherever it is. */
    public void delete(INode node) {
        removeFrom(children, node);
        rebuild();
    }

    private boolean removeFrom(List<INode> nodes, INode node) {
        if (nodes.remove(node)) {
            return true;
        }
        for (INode child : nodes) {
            if (removeFrom(child.getChildren(), node)) {
                return true;
            }
        }
        return false;
    }

    /** Expands the node; returns the number of rows that appeared right after it. */
    public int expand(INode node) {
        if (node.isExpanded()) {
            return 0;
        }
        int before = flat.size();
        node.setExpanded(true);
        rebuild();
        return flat.size() - before;
    }

    /** Collapses the node; returns the number of rows that went away right after it. */
    public int collapse(INode node) {
        if (!node.isExpanded()) {
            return 0;
        }
        int before = flat.size();
        node.setExpanded(false);
        rebuild();
        return before - flat.size();
    }

    public INode get(int position) {
        return flat.get(position);
    }

    public int size() {
        return flat.size();
    }

    public List<INode> getChildren() {
        return children;
    }

    public int getChildCount() {
        int count = 0;
        for (INode child : children) {
            if (!child.isIgnorable()) {
                count++;
            }
        }
        return count;
    }

    public INode getChild(int index) {
        for (INode child : children) {
            if (!child.isIgnorable() && index-- == 0) {
                return child;
            }
        }
        throw new IndexOutOfBoundsException("No group " + index);
    }

    private void rebuild() {
        flat.clear();
        addVisible(children);
    }

    private void addVisible(List<INode> nodes) {
        for (INode node : nodes) {
            flat.add(node);
            if (node.isExpanded()) {
                addVisible(node.getChildren());
            }
        }
    }

    @Override
    public String toString() {
        return "ExpandableList" + flat;
    }
}
