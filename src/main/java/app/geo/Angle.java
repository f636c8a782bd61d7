/*
 * Holds an angle in degrees, folded into the range -360 to 360. It keeps a sign flag taken from
 * the raw input, and its minute and second parts are derived from the magnitude.
 */
package app.geo;

import java.io.Serializable;

public class Angle implements Serializable {
    public double degrees;
    public int sign = 1;

    public Angle(double d) {
        setValue(d);
    }

    /**
     * Both parts use the absolute value, so -2.75 gives 45 minutes and 0 seconds, just like 2.75.
     */
    public final int getMinutes() {
        return (int) Math.floor((Math.abs(this.degrees) - Math.floor(Math.abs(this.degrees))) * 60);
    }

    public final int getSeconds() {
        int floor = (int) Math.floor(Math.abs(this.degrees));
        return (int) (((Math.abs(this.degrees) - floor) * 60 - Math.floor((Math.abs(this.degrees) - floor) * 60)) * 60);
    }

    /**
     * For example, 725 becomes 365 and then 5, and -725 becomes -5, while exactly 360 or -360 is
     * kept; sign is 2 for negative input and 1 otherwise.
     */
    public void setValue(double d) {
        double d3 = d;
        double d2;
        while (true) {
            d2 = d3;
            if (d2 <= 360) {
                break;
            }
            d3 = d2 - 360;
        }
        while (d2 < -360) {
            d2 += 360;
        }
        this.degrees = d2;
        this.sign = d < 0 ? 2 : 1;
    }
}
