package tasks;

/**
 * A task that has completed.
 */
public interface TaskHandle {
}
