package spike.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * I as the app uses it: narrowing calls change the wrapper in place (callers write
 * {@code assetsOut.filter(..)} as a statement), {@code copy()} forks, {@code of} never touches
 * its source while {@code wrap} works on the caller's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ITest {

    @Test
    public void filterNarrowsInPlaceAndCopyForks() {
        // The size check at the end shows that filtering a wrapper made with of removed nothing
        // from this list.
        List<String> source = Arrays.asList("40817", "40820", "42301", "40817-x");
        I<String> base = I.of(source).filter(s -> s.startsWith("408"));

        // out and in are separate copies of base, each narrowed on its own; base keeps its three
        // entries that start with "408".
        I<String> out = base.copy().filter(s -> !s.endsWith("x"));
        I<String> in = base.copy();
        in.filter(s -> s.equals("40820"));   // statement form, as in AccountTransferPresenter

        assertEquals(Arrays.asList("40817", "40820", "40817-x"), base.toList());
        assertEquals(Arrays.asList("40817", "40820"), out.toList());
        assertEquals(Collections.singletonList("40820"), in.toList());
        assertEquals(4, source.size());
    }

    @Test
    public void wrapChangesTheCallersList() {
        // wrap works on this list itself, so it is a mutable ArrayList; an Arrays.asList list
        // cannot lose elements.
        List<String> types = new ArrayList<>(Arrays.asList("join", "change", "leave"));
        I.wrap(types).filter(t -> !t.equals("join"));   // as LoyaltyPetition does
        assertEquals(Arrays.asList("change", "leave"), types);
    }

    @Test
    public void keyedNarrowingAndMerging() {
        List<String> numbers = Arrays.asList("1", "2", "3", "4");
        // exclude drops elements whose key, here the string itself, is in the collection;
        // intersect keeps those whose key, Integer.valueOf of the string, is in the set, so "2"
        // matches 2.
        assertEquals(Arrays.asList("1", "3"),
                I.of(numbers).exclude(Arrays.asList("2", "4"), s -> s).toList());
        assertEquals(Arrays.asList("2"),
                I.of(numbers).intersect(Collections.singleton(2), Integer::valueOf).toList());
        // mergeMap appends one mapped element per input, so 9 becomes "x" after "1" and "2".
        assertEquals(Arrays.asList("1", "2", "x"),
                I.of("1").mergeWith(I.of("2")).mergeMap(Arrays.asList(9), n -> "x").toList());
        // nonNull drops the null, then skip drops elements matching the predicate; none here is
        // empty, so "a" and "c" remain.
        assertEquals(Arrays.asList("a", "c"),
                I.of("a", null, "c").nonNull().skip(s -> s.isEmpty()).toList());
    }

    @Test
    public void lookUps() {
        I<String> i = I.of("ab", "cd", "ce");
        assertEquals("cd", i.first(s -> s.startsWith("c")));
        // first gives null when nothing matches, and indexOf gives -1.
        assertNull(i.first(s -> s.startsWith("z")));
        assertEquals(2, i.indexOf(s -> s.equals("ce")));
        assertEquals(-1, i.indexOf(s -> s.equals("zz")));
        // The method reference asks whether "ab" starts with an element, and "ab" itself does.
        assertTrue(i.contains("ab"::startsWith));
        assertFalse(i.contains("zz"));

        List<Integer> seen = new ArrayList<>();
        // indexOf finds 2, then hands it to seen and map turns it into "at 2"; orReturn's fallback
        // is used only when nothing was found.
        String found = i.maybi().indexOf(s -> s.equals("ce")).then(seen::add)
                .map(index -> "at " + index).orReturn("none");
        assertEquals("at 2", found);
        assertEquals(Collections.singletonList(2), seen);
        assertEquals("none", i.maybi().first(s -> s.isEmpty()).map(s -> "x").orReturn("none"));
        // An empty wrapper yields nothing to map, so the fallback "none" is returned.
        assertEquals("none", I.<String>create().maybi().mapFirst(s -> s).orReturn("none"));
    }
}
