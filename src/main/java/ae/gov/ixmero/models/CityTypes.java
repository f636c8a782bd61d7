/*
 * Enum of three city groups, each tied to a fixed integer code that can be read as an int or as
 * decimal text.
 */
package ae.gov.ixmero.models;

public enum CityTypes {
    WORLD(1),
    UAE(4),
    STATIONS(2);

    private final int intValue;

    private CityTypes(int value) {
        intValue = value;
    }

    public final int getIntValue() {
        return intValue;
    }

    public final String getIntValueText() {
        // Decimal text of the code; for example, UAE gives "4".
        return String.valueOf(intValue);
    }

}
