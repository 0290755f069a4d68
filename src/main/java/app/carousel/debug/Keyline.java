package app.carousel.debug;

/**
 * One keyline of a carousel.
 */
public final class Keyline {
}
