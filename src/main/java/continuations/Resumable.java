/*
 * A continuation type that exposes only the ExecutionContext it runs in.
 */
package continuations;

public interface Resumable {
    ExecutionContext getContext();
}
