package continuations;

/**
 * The context element that intercepts continuations.
 */
public interface Interceptor extends ContextElement {
    /**
     * Interface fields are implicitly public static final, so every implementer shares this one
     * constant.
     */
    int marker = 1;
}
