package intrinsics;

import coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import results.ResultValue;

public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    /**
     * Nothing runs until resumeWith, which invokes the block with its receiver and the completion.
     * A block that returns the suspension marker resumes the completion itself later; any other
     * value is handed to the completion, wrapped.
     */
    public static Continuation createCoroutineUnintercepted(final Function2 block, final Object receiver,
                                                            final Continuation completion) {
        return new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                final Object value = block.invoke(receiver, completion);
                if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    completion.resumeWith(ResultValue.wrap(value));
                }
            }
        };
    }

    /**
     * Kotlin's interceptors take Kotlin's own Continuation, not this one, so the first step runs on
     * the continuation it is given.
     */
    public static Continuation intercepted(Continuation continuation) {
        return continuation;
    }
}
