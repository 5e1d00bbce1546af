/*
 * Supplies a long time reading through nowNanos(), carrying the same ClockTime annotation as
 * Clock.
 */
package time;

public interface NanoClock {

    @annotation.ClockTime
    long nowNanos();
}
