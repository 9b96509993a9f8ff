/*
 * Receiver of a coroutine's outcome: exposes its context and accepts a wrapped result.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
