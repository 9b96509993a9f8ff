/*
 * Starts a coroutine from a receiver-taking block: builds an unintercepted continuation around the
 * completion, routes it through interception, then resumes it once.
 */
package coroutines;

import intrinsics.CoroutineIntrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import results.ResultValue;

public abstract class CoroutineStarter {
    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion));
        // The single resume here passes Unit, wrapped by ResultValue, as the starting input.
        intercepted.resumeWith(ResultValue.wrap(Unit.INSTANCE));
    }
}
