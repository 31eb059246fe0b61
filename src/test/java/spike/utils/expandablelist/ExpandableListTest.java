/*
 * Builds a flat list from two groups and one ignorable row, then checks the rows it shows, what
 * expand and collapse return, which top-level nodes count as children, and that delete removes
 * both top-level and nested nodes.
 */
package spike.utils.expandablelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The products/payments list: headers with their items, shown while expanded; expand and
 * collapse report how many rows follow the header; ignorable top-level rows (the banner carousel)
 * are not groups.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpandableListTest {

    /**
     * A top-level row tagged -1 with ingnorable set, so the list still shows it, but getChildCount
     * and getChild skip it.
     */
    static class Banner extends TagNode<Integer> {
        Banner() {
            super(-1);
            ingnorable = true;
        }
    }

    /**
     * Reads the tag of each visible row in order; children of a collapsed group are absent from
     * the result.
     */
    private static List<Integer> tags(ExpandableList list) {
        List<Integer> tags = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            tags.add((Integer) ((TagNode<?>) list.get(i)).getTag());
        }
        return tags;
    }

    @Test
    public void groupsShowTheirItemsWhileExpanded() {
        TagNode<Integer> cards = new TagNode<>(2);
        cards.insert(new TagNode<>(20));
        cards.insert(new TagNode<>(21));
        cards.setExpanded(true);
        TagNode<Integer> accounts = new TagNode<>(4);
        accounts.insert(new TagNode<>(40));
        Banner banner = new Banner();

        ExpandableList list = new ExpandableList();
        list.insert(cards);
        list.insert(banner);
        list.insert(accounts);
        assertEquals(Arrays.asList(2, 20, 21, -1, 4), tags(list));

        // Expanding the collapsed accounts group reveals its one child (1); a second expand
        // returns 0.
        assertEquals(1, list.expand(accounts));
        assertEquals(0, list.expand(accounts));
        assertEquals(Arrays.asList(2, 20, 21, -1, 4, 40), tags(list));
        // Collapsing cards hides its two rows, 20 and 21.
        assertEquals(2, list.collapse(cards));
        assertEquals(Arrays.asList(2, -1, 4, 40), tags(list));

        assertEquals(2, list.getChildCount());
        assertSame(accounts, list.getChild(1));

        // Deleting the banner row and the nested row 40 leaves only the two group headers.
        list.delete(banner);
        list.delete(accounts.getChildren().get(0));
        assertEquals(Arrays.asList(2, 4), tags(list));
    }
}
