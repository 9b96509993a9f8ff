package results;

/**
 * The wrapped form of a coroutine's result, as kotlin.Result has it on the JVM: a successful value
 * is wrapped as the value itself.
 */
public final class ResultValue {
    private ResultValue() {
    }

    public static Object wrap(Object value) {
        return value;
    }
}
