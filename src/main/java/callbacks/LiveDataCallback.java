package callbacks;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes a call's body to a LiveData: the body of a successful response, else null.
 */
public final class LiveDataCallback<T> implements Callback<T> {
    public final MutableLiveData<? super T> liveData;

    public LiveDataCallback(MutableLiveData<? super T> liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        this.liveData.setValue(response.isSuccessful() ? response.body() : null);
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        this.liveData.setValue(null);
    }
}
