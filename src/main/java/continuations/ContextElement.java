/*
 * Marker type for the entries an ExecutionContext hands back from get.
 */
package continuations;

public interface ContextElement {
}
