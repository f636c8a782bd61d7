/*
 * Wrapper exposing a public, uninitialized list of Forecasts groups.
 */
package ae.gov.ixmero.models.forecast;

import java.util.List;

public class ForecastDataModel{

	public List<Forecasts> list;
}
