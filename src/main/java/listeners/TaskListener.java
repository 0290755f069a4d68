package listeners;

/**
 * Marks a listener of tasks.
 */
public interface TaskListener {
}
