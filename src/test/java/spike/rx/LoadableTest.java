package spike.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * A value loaded once and kept: firstOrLoad answers from the kept value, a forced load, a
 * stream's own load or requestUpdate goes out again and reaches the streams, a failed load keeps
 * the old value.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadableTest {

    /** Counts its loads; answers "v1", "v2", ... or fails while {@code fail} is set. */
    static class Counter extends Loadable<String, Boolean> {
        final AtomicInteger loads = new AtomicInteger();
        volatile boolean fail;

        @Override
        protected Observable<String> loadFromExternal(Boolean force) {
            int n = loads.incrementAndGet();
            return fail ? Observable.error(new IOException("down")) : Observable.just("v" + n);
        }
    }

    @Test
    public void loadsOnceThenAnswersFromTheKeptValue() {
        Counter c = new Counter();
        assertNull(c.get());
        assertEquals("v1", c.firstOrLoad(false, false).toBlocking().single());
        assertEquals("v1", c.firstOrLoad(false, false).toBlocking().single());
        assertEquals(1, c.loads.get());
        assertEquals("v2", c.firstOrLoad(true, true).toBlocking().single());
        assertEquals("v2", c.get());

        c.clear();
        assertEquals("v3", c.firstOrLoad(false, false).toBlocking().single());
    }

    @Test
    public void streamsFollowUpdates() {
        Counter c = new Counter();
        TestSubscriber<String> streamed = new TestSubscriber<>();
        c.streamOrLoad(false).subscribe(streamed);            // nothing kept: loads v1
        TestSubscriber<String> withCurrent = new TestSubscriber<>();
        c.stream(true).subscribe(withCurrent);                 // starts with v1, loads v2

        c.requestUpdate(true);                                 // io thread: v3
        withCurrent.awaitValueCount(3, 5, TimeUnit.SECONDS);
        c.notifyUpdate();                                      // v3 again, after in-place change

        streamed.assertValues("v1", "v2", "v3", "v3");
        withCurrent.assertValues("v1", "v2", "v3", "v3");
        streamed.assertNoErrors();
    }

    @Test
    public void failedLoadKeepsTheOldValue() {
        Counter c = new Counter();
        c.firstOrLoad(false, false).toBlocking().single();
        c.fail = true;
        TestSubscriber<String> stream = new TestSubscriber<>();
        c.stream(false).subscribe(stream);                     // v1; its own load fails

        TestSubscriber<String> forced = new TestSubscriber<>();
        c.firstOrLoad(true, true).subscribe(forced);
        forced.assertError(IOException.class);
        c.requestUpdate(true);
        long deadline = System.currentTimeMillis() + 5000;
        while (c.loads.get() < 4 && System.currentTimeMillis() < deadline) {
            Thread.yield();
        }

        assertEquals(4, c.loads.get());
        assertEquals("v1", c.get());
        stream.assertNoErrors();
        stream.assertValues("v1");

        c.clear();
        TestSubscriber<String> streamOrLoad = new TestSubscriber<>();
        c.streamOrLoad(false).subscribe(streamOrLoad);
        assertTrue(streamOrLoad.getOnErrorEvents().get(0) instanceof IOException);
        assertEquals(Arrays.asList(), streamOrLoad.getOnNextEvents());
    }
}
