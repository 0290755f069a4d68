package app.coroutines;

/**
 * A request for one page, handed to a PageSource's loader.
 */
public final class PageRequest {
}
