package app.daylight;

import org.shredzone.commons.suncalc.MoonTimes;
import org.shredzone.commons.suncalc.SunTimes;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import app.data.City;

/**
 * Sun and moon times of a city for one day (today plus dayOffset, in the city's zone), computed
 * with commons-suncalc. Times are "HH:mm" texts in the city's zone ("" when the body does not
 * rise or set that day); the progress values are the share (0..1) of the way from rise to set
 * that has passed now.
 */
public final class DayNightChecker {
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    public final City city;
    public final ZoneId zone;
    public final ZonedDateTime sunriseTime;
    public final ZonedDateTime sunsetTime;
    public final String sunrise;
    public final String sunset;
    public final String moonrise;
    public final String moonset;
    public final float sunProgress;
    public final float moonProgress;
    private final boolean alwaysUp;

    public DayNightChecker(City city, int dayOffset) {
        this.city = city;
        ZoneId cityZone;
        try {
            cityZone = city.timezone != null && !city.timezone.isEmpty() ? ZoneId.of(city.timezone) : ZoneId.systemDefault();
        } catch (Exception e) {
            cityZone = ZoneId.systemDefault();
        }
        this.zone = cityZone;
        double lat = city.latitude != null ? city.latitude : 0d;
        double lng = city.longitude != null ? city.longitude : 0d;
        ZonedDateTime day = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.DAYS).plusDays(dayOffset);

        SunTimes sun = SunTimes.compute().on(day).at(lat, lng).oneDay().execute();
        this.sunriseTime = sun.getRise() != null ? sun.getRise().withZoneSameInstant(zone) : null;
        this.sunsetTime = sun.getSet() != null ? sun.getSet().withZoneSameInstant(zone) : null;
        this.sunrise = text(sunriseTime);
        this.sunset = text(sunsetTime);
        this.alwaysUp = sun.isAlwaysUp();

        MoonTimes moon = MoonTimes.compute().on(day).at(lat, lng).oneDay().execute();
        ZonedDateTime moonRise = moon.getRise() != null ? moon.getRise().withZoneSameInstant(zone) : null;
        ZonedDateTime moonSet = moon.getSet() != null ? moon.getSet().withZoneSameInstant(zone) : null;
        this.moonrise = text(moonRise);
        this.moonset = text(moonSet);

        ZonedDateTime now = ZonedDateTime.now(zone);
        this.sunProgress = progress(sunriseTime, sunsetTime, now);
        this.moonProgress = progress(moonRise, moonSet, now);
    }

    private static String text(ZonedDateTime time) {
        return time == null ? "" : HH_MM.format(time);
    }

    private static float progress(ZonedDateTime rise, ZonedDateTime set, ZonedDateTime now) {
        if (rise == null || set == null || !set.isAfter(rise)) {
            return 0f;
        }
        if (now.isBefore(rise)) return 0f;
        if (now.isAfter(set)) return 1f;
        return (float) ChronoUnit.SECONDS.between(rise, now) / (float) ChronoUnit.SECONDS.between(rise, set);
    }

    /** True while the sun is up now in the city (between today's sunrise and sunset). */
    public boolean isDay() {
        return isDayAt(ZonedDateTime.now(zone));
    }

    /** True when the city-zone time "yyyy-MM-dd'T'HH:mm:ss" is before sunrise or after sunset. */
    public boolean isNight(String localTime) {
        try {
            ZonedDateTime time = java.time.LocalDateTime.parse(localTime, ISO).atZone(zone);
            return !isDayAt(time);
        } catch (Exception e) {
            return !isDay();
        }
    }

    private boolean isDayAt(ZonedDateTime time) {
        if (sunriseTime == null || sunsetTime == null) {
            // No rise or set that day (polar day or night).
            return alwaysUp;
        }
        int minutes = time.getHour() * 60 + time.getMinute();
        int rise = sunriseTime.getHour() * 60 + sunriseTime.getMinute();
        int set = sunsetTime.getHour() * 60 + sunsetTime.getMinute();
        return rise <= set ? minutes >= rise && minutes < set : minutes >= rise || minutes < set;
    }
}
