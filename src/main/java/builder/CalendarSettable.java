package builder;

import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Objects;

public interface CalendarSettable<T> {
    default T setCalendar(Calendar calendar) {
        Objects.requireNonNull(calendar, "cal");
        // Keeps the calendar's own time zone instead of the system default.
        ZonedDateTime time = ZonedDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId());
        // The implementer must be an n0.a_2, or this cast throws.
        n0.a_2<T> builder = (n0.a_2) this;
        builder.k(time);
        return (T) builder;
    }
}
