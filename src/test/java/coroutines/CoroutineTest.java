/*
 * Unit tests of the coroutine helpers in this package: starting a coroutine with a receiver and a
 * completion, suspending and resuming later, the empty context, a single context element and
 * SafeCastKey matching. Recorder serves as the completion and keeps every result handed to it in
 * order, so a test can check both that a result arrived and that none has yet. Keys are anonymous
 * CoroutineContext.Key objects, so two keys are equal only when they are the same object.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;

public class CoroutineTest {

    private static class Recorder implements Continuation {
        /**
         * One entry per resumeWith call; an empty list means the completion has not been resumed.
         */
        final List<Object> results = new ArrayList<>();

        @Override
        public CoroutineContext getContext() {
            return EmptyContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    }

    /**
     * Root key shared by the tests; the SafeCastKey test expects keys built on it to match it.
     */
    private static final CoroutineContext.Key<CoroutineContext.Element> BASE = new CoroutineContext.Key<CoroutineContext.Element>() {
    };

    /**
     * Lets each test create an element under a key of its choosing.
     */
    private static class Named extends ContextElement {
        Named(CoroutineContext.Key key) {
            super(key);
        }
    }

    @Test
    public void startRunsTheBlockWithItsReceiverAndHandsOnTheResult() {
        Recorder completion = new Recorder();
        CoroutineStarter.startCoroutine((receiver, continuation) -> {
            // The block receives the completion itself as its continuation, not a wrapper around
            // it.
            assertSame(completion, continuation);
            return "hello " + receiver;
        }, "world", completion);
        // The completion is expected to get the plain string, since the wrapped form of a success
        // is the value itself.
        assertEquals(Collections.singletonList("hello world"), completion.results);
    }

    @Test
    public void suspendedBlockResumesTheCompletionItself() {
        Recorder completion = new Recorder();
        List<Continuation> later = new ArrayList<>();
        CoroutineStarter.startCoroutine((receiver, continuation) -> {
            later.add((Continuation) continuation);
            // Returning the suspension marker means nothing is recorded until the saved
            // continuation is resumed by hand with 42.
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }, null, completion);
        assertTrue(completion.results.isEmpty());
        later.get(0).resumeWith(42);
        assertEquals(Collections.singletonList(42), completion.results);
    }

    @Test
    public void emptyContextHoldsNothing() {
        CoroutineContext element = new Named(BASE);
        // Adding to the empty context yields the element itself; get finds nothing, minusKey
        // changes nothing and fold returns the initial value without calling the operation, so no
        // "!" is appended.
        assertSame(element, EmptyContext.INSTANCE.plus(element));
        assertNull(EmptyContext.INSTANCE.get(BASE));
        assertSame(EmptyContext.INSTANCE, EmptyContext.INSTANCE.minusKey(BASE));
        assertEquals("start", EmptyContext.INSTANCE.fold("start", (acc, e) -> acc + "!"));
    }

    @Test
    public void contextElementIsAOneElementContext() {
        Named element = new Named(BASE);
        assertSame(element, element.get(BASE));
        assertNull(element.get(new CoroutineContext.Key<CoroutineContext.Element>() { }));
        // Removing an element's own key leaves Kotlin's EmptyCoroutineContext, not this package's
        // EmptyContext.
        assertSame(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, element.minusKey(BASE));
        // fold visits the single element exactly once.
        assertEquals(Collections.singletonList(element), element.fold(new ArrayList<>(), (acc, e) -> {
            ((List<Object>) acc).add(e);
            return acc;
        }));
        Named other = new Named(new CoroutineContext.Key<CoroutineContext.Element>() { });
        // The combined context answers get for both keys.
        CoroutineContext both = element.plus(other);
        assertSame(element, both.get(BASE));
        assertSame(other, both.get(other.getKey()));
    }

    @Test
    public void safeCastKeyMatchesItsRootAndCastsThroughItsFunction() {
        SafeCastKey first = new SafeCastKey(BASE, e -> e) { };
        // second is built on first, which is built on BASE; its cast returns an element only when
        // that element's key is BASE.
        SafeCastKey second = new SafeCastKey(first, e -> ((CoroutineContext.Element) e).getKey() == BASE ? e : null) { };
        assertTrue(second.matchesKey(second));
        // matchesKey accepts the key itself and, through first, the root BASE, but not an
        // unrelated key.
        assertTrue(second.matchesKey(BASE));
        assertFalse(second.matchesKey(new CoroutineContext.Key<CoroutineContext.Element>() { }));
        Named element = new Named(BASE);
        assertSame(element, second.castElement(element));
        // An element under any other key fails the cast and gives null.
        assertNull(second.castElement(new Named(new CoroutineContext.Key<CoroutineContext.Element>() { })));
    }
}
