package app.weather.forecast;

/**
 * Returns an empty label for every value, whatever is passed in.
 */
public final class EmptyLabelFormatter extends c0.e_2 {
    @Override
    public final String b(float value) {
       return "";
    }
    }
