/*
 * Holds one forecast result: cache hit and miss counts, the requested and actual time span and
 * duration, time step, product, generation time, forecasts and sources used.
 */
package ae.gov.ixmero.models.forecast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Keep
@ToString
@EqualsAndHashCode
public final class Result {
    private int cacheHits;
    private int cacheMisses;
    @NonNull
    private String duration;
    @NonNull
    private String durationRequested;
    @NonNull
    private String endTime;
    @NonNull
    private Object endTimeRequested;
    @NonNull
    @Getter
    private List<Forecasts> forecasts;
    @NonNull
    private String generated;
    @NonNull
    private String product;
    @NonNull
    private List<SourcesUsed> sourcesUsed;
    @NonNull
    private String startTime;
    @NonNull
    private String startTimeRequested;
    @NonNull
    private String timeStep;
}
