/*
 * Retrofit callback for the city database update request. It passes a successful response with a
 * body to LiveDataSource.applyDbUpdate. If applying the update throws, or the request fails in
 * transport, the error is only printed, so nothing else learns of it.
 */
package updates;

import ae.gov.ixmero.models.databaseModel.DbUpdateResponse;

import app.data.LiveDataSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the city database updates and hands them to the data source, which stores them.
 */
public final class DbUpdateCallback implements Callback<DbUpdateResponse> {
    public final LiveDataSource dataSource;

    public DbUpdateCallback(LiveDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final void onResponse(Call<DbUpdateResponse> call, Response<DbUpdateResponse> response) {
        // A success status with no body is ignored as well, with nothing printed.
        if (response.isSuccessful() && response.body() != null) {
            try {
                this.dataSource.applyDbUpdate(response.body());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(Call<DbUpdateResponse> call, Throwable t) {
        t.printStackTrace();
    }
}
