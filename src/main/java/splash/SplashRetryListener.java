package splash;

import ae.gov.ixmero.ui.spalsh.SplashActivity;

import app.dispatch.CallbackDispatcher;

import repository.DataRepository;

/**
 * OK of the splash error dialog: loads the map settings again and goes on as at start.
 */
public final class SplashRetryListener implements ErrorAction {
    public final SplashActivity activity;

    public SplashRetryListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.setLoadingVisible(true);
        DataRepository.getLiveData(true).observe(this.activity, new CallbackDispatcher(3, this.activity));
    }
}
