/*
 * Supplies the current time as a long through now().
 */
package time;

public interface Clock {

    @annotation.ClockTime
    long now();
}
