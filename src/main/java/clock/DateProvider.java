package clock;

import java.util.Date;

import kotlin.jvm.functions.Function0;

/**
 * Where the app's code takes "today" from; the application sets the source at start.
 */
public final class DateProvider {
    private static volatile Function0<Date> dateSource = Date::new;

    private DateProvider() {
    }

    public static void setDateSource(Function0<Date> source) {
        dateSource = source;
    }
}
