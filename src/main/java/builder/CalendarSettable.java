/*
 * Default helper that feeds a Calendar's moment into a suncalc BaseBuilder and returns that same
 * builder as T.
 */
package builder;

import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Objects;

import org.shredzone.commons.suncalc.util.BaseBuilder;

public interface CalendarSettable<T> {
    default T setCalendar(Calendar calendar) {
        Objects.requireNonNull(calendar, "cal");
        // Keeps both the calendar's instant and its own time zone, so the builder gets the same
        // moment expressed in that zone. A null calendar has already failed with message cal.
        ZonedDateTime time = ZonedDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId());
        // The implementer must be a BaseBuilder, or this cast throws.
        BaseBuilder<T> builder = (BaseBuilder<T>) this;
        builder.on(time);
        return (T) builder;
    }
}
