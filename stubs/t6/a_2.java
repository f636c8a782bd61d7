// Stand-in for the weather kind enum of the matteobattilana Weather library
// (com.github.matteobattilana.weather, not served here) under its R8-renamed name. CUSTOM makes
// the WeatherView drop its custom bitmap.
package t6;

public enum a_2 {
    CUSTOM
}
