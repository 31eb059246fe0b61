package spike.utils.expandablelist;

import java.util.List;

/**
 * A node of an {@link ExpandableList}: its children show in the list while it is expanded.
 */
public interface INode {

    List<INode> getChildren();

    boolean isExpanded();

    void setExpanded(boolean expanded);

    /** An ignorable node is shown but not counted among its parent's groups. */
    boolean isIgnorable();
}
