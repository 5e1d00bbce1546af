package annotation;

/**
 * Marks a value read from a Clock or NanoClock.
 */
public @interface ClockTime {
}
