package continuations;

/**
 * A context maps each key to at most one ContextElement.
 */
public interface ExecutionContext {
    /** The element stored under key, or null. */
    ContextElement get(Object key);
}
