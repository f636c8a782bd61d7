/*
 * Holds an id, a jsonrpc string, a Result and an ApiError; Lombok generates getters only for the
 * result and the error.
 */
package ae.gov.ixmero.models.forecast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.weather2.ApiError;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Keep
@ToString
@EqualsAndHashCode
public final class WeatherBaseResponse {
    private int id;
    @NonNull
    private String jsonrpc;
    @NonNull
    @Getter
    private Result result;
    @NonNull
    @Getter
    private ApiError error;
}
