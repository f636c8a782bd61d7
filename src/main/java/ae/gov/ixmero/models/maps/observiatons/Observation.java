/*
 * Gson target for one station reading. Every value, numbers included, is kept as the raw text from
 * the JSON and is not parsed here.
 */
package ae.gov.ixmero.models.maps.observiatons;

import com.google.gson.annotations.SerializedName;

/**
 * One reading of a weather station. Values come as text; windDirection is the direction the wind
 * comes from in degrees.
 */
public final class Observation {
    /**
     * time starts as an empty string, so a reading without a time key gives "" rather than null;
     * the other fields have no default and stay null.
     */
    @SerializedName("time")
    private String time = "";
    @SerializedName("temperature")
    private String temperature;
    @SerializedName("humidity")
    private String humidity;
    @SerializedName("air_pressure")
    private String airPressure;
    @SerializedName("solar_radiation")
    private String solarRadiation;
    @SerializedName("wind_speed")
    private String windSpeed;
    @SerializedName("wind_direction")
    private String windDirection;

    public final String getTime() {
        return this.time;
    }

    public final String getTemperature() {
        return this.temperature;
    }

    public final String getHumidity() {
        return this.humidity;
    }

    public final String getAirPressure() {
        return this.airPressure;
    }

    public final String getSolarRadiation() {
        return this.solarRadiation;
    }

    public final String getWindSpeed() {
        return this.windSpeed;
    }

    public final String getWindDirection() {
        return this.windDirection;
    }

    /** The wind direction in degrees (the same value as getWindDirection). */
    public final String getWindDirDeg() {
        return this.windDirection;
    }

    /**
     * This is the third getter of windDirection; like getWindDirDeg, it returns the stored text
     * unchanged, so a missing key yields null from all three getters.
     */
    public final String getWindDegree() {
        return this.windDirection;
    }

    @Override
    public String toString() {
        // Includes every field, so two readings print alike only when all seven texts match.
        return "Observation(time=" + this.time + ", temperature=" + this.temperature + ", humidity=" + this.humidity + ", airPressure=" + this.airPressure + ", solarRadiation=" + this.solarRadiation + ", windSpeed=" + this.windSpeed + ", windDirection=" + this.windDirection + ')';
    }
}
