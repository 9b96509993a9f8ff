/*
 * Context key tied to a base key and a cast function, so a lookup can match either this key or its
 * base and then narrow the element.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class SafeCastKey implements CoroutineContext.Key {
    private final Function1 safeCast;
    private final CoroutineContext.Key baseKey;

    public SafeCastKey(CoroutineContext.Key baseKey, Function1 safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // Chains collapse to the root: wrapping a SafeCastKey B whose base is A stores A, not B.
        this.baseKey = baseKey instanceof SafeCastKey ? ((SafeCastKey) baseKey).baseKey : baseKey;
    }

    public final boolean matchesKey(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || this.baseKey == key;
    }

    public final CoroutineContext.Element castElement(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // A null from safeCast passes through the cast.
        return (CoroutineContext.Element) this.safeCast.invoke(element);
    }
}
