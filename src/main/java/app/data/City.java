package app.data;

import ae.gov.ixmero.models.stations.StationResult;

import android.database.Cursor;

/**
 * One place of the cities database: a row of NCM_PF_CITIES or NCM_PF_CITIES_Favourite (same
 * columns), a weather station from the stations API, or the JSON copy kept in the preferences
 * (TEMP_FAVOURITE_CITY, WIDGET_DATA) through Gson.
 *
 * Weather stations carry the country code "stationType", the marker the favourites queries look
 * for, and "icao" as their type.
 */
public final class City {
    /** Country code of weather stations. */
    public static final String STATION_COUNTRY_CODE = "stationType";

    /** RECORD_ID. */
    public Long id;
    /** USE_QUERY_BY: how the forecast is looked up, "icao", "geonameid" or else by coordinates. */
    public String type;
    /** TYPE. */
    public Integer category;
    public Long geonameId;
    public String awsStationId;
    public String poiId;
    public String nameEn;
    public String nameAr;
    public Double latitude;
    public Double longitude;
    public String countryCode;
    public String population;
    public String timezone;
    /** AIRPORT_NAME_EN / AIRPORT_NAME_AR: the airport or station name shown beside the city. */
    public String subtitleEn;
    public String subtitleAr;
    public String airportLatitude;
    public String airportLongitude;
    public String airportIata;
    /** AIRPORT_ICAO. */
    public String icao;
    public String airportActive;
    /** IS_FAVOURITE. */
    public Integer favourite;
    /** EXTRA_TEMP: the last temperature shown for the city. */
    public String temperature;
    /** EXTRA_POSTION: place in the favourites list. */
    public Integer extraPosition;
    public String countryEn;
    public String countryAr;
    public String tzOffset;
    public String extra1;
    public String extra2;
    public String extra3;
    /** Checked in a city list (not stored in the database). */
    public boolean selected;

    public City() {
    }

    /** Reads the current row; columns the cursor lacks stay null. */
    public City(Cursor cursor) {
        String recordId = text(cursor, "RECORD_ID");
        this.id = toLong(recordId);
        this.category = toInteger(text(cursor, "TYPE"));
        this.geonameId = toLong(text(cursor, "GEONAME_ID"));
        this.awsStationId = text(cursor, "AWS_STATION_ID");
        this.poiId = text(cursor, "POI_ID");
        this.nameEn = text(cursor, "NAME_EN");
        this.nameAr = text(cursor, "NAME_AR");
        this.latitude = toDouble(text(cursor, "LATITUDE"));
        this.longitude = toDouble(text(cursor, "LONGITUDE"));
        this.countryCode = text(cursor, "COUNTRY_CODE");
        this.population = text(cursor, "POPULATION");
        this.timezone = text(cursor, "TIMEZONE");
        this.subtitleEn = text(cursor, "AIRPORT_NAME_EN");
        this.subtitleAr = text(cursor, "AIRPORT_NAME_AR");
        this.airportLatitude = text(cursor, "AIRPORT_LATITUDE");
        this.airportLongitude = text(cursor, "AIRPORT_LONGITUDE");
        this.airportIata = text(cursor, "AIRPORT_IATA");
        this.icao = text(cursor, "AIRPORT_ICAO");
        this.airportActive = text(cursor, "AIRPORT_ACTIVE");
        this.favourite = toInteger(text(cursor, "IS_FAVOURITE"));
        this.temperature = text(cursor, "EXTRA_TEMP");
        this.extraPosition = toInteger(text(cursor, "EXTRA_POSTION"));
        this.countryEn = text(cursor, "COUNTRY_NAME_EN");
        this.countryAr = text(cursor, "COUNTRY_NAME_AR");
        this.type = text(cursor, "USE_QUERY_BY");
        this.tzOffset = text(cursor, "TZ_OFFSET");
        this.extra1 = text(cursor, "EXTRA_1");
        this.extra2 = text(cursor, "EXTRA_2");
        this.extra3 = text(cursor, "EXTRA_3");
    }

    /** A weather station of the stations API (all in the UAE). */
    public City(StationResult station) {
        this.id = (long) station.getId();
        this.awsStationId = String.valueOf(station.getId());
        this.nameEn = station.getNameEn();
        this.nameAr = station.getNameAr();
        this.subtitleEn = station.getNameEn();
        this.subtitleAr = station.getNameAr();
        this.latitude = station.getLat();
        this.longitude = station.getLng();
        this.icao = station.getAirportICAO();
        this.geonameId = station.getGeonameID();
        this.countryCode = STATION_COUNTRY_CODE;
        this.timezone = "Asia/Dubai";
        if (this.icao != null && this.icao.length() > 0) {
            this.type = "icao";
        } else if (this.geonameId != null) {
            this.type = "geonameid";
        }
    }

    public Long getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public String getIcao() {
        return this.icao;
    }

    public Long getGeonameId() {
        return this.geonameId;
    }

    /**
     * The country part of the forecast path. Stations give the "stationType" marker, which the
     * forecast loader turns into the UAE code.
     */
    public String getStationUrl() {
        return this.countryCode;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getString(index);
    }

    private static Long toLong(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    private static Integer toInteger(String value) {
        Long number = toLong(value);
        return number == null ? null : number.intValue();
    }

    private static Double toDouble(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
