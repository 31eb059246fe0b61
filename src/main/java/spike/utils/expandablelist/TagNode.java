/*
 * Generic INode holding a fixed tag and a mutable child list, collapsed and not ignorable until
 * changed; subclasses may set the ignorable flag directly.
 */
package spike.utils.expandablelist;

import java.util.ArrayList;
import java.util.List;

/**
 * A node carrying a tag (e.g. its view type). Collapsed until expanded.
 */
public class TagNode<T> implements INode {

    private final T tag;
    private final List<INode> children = new ArrayList<>();
    private boolean expanded;

    /** See {@link INode#isIgnorable()}. */
    protected boolean ingnorable;

    public TagNode(T tag) {
        this.tag = tag;
    }

    public T getTag() {
        return tag;
    }

    /**
     * Changes no ExpandableList's flat rows by itself; they change only on that list's next
     * rebuild, such as an insert or an expand.
     */
    public void insert(INode child) {
        children.add(child);
    }

    @Override
    public List<INode> getChildren() {
        return children;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean isIgnorable() {
        return ingnorable;
    }
}
