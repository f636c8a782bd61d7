package app.weather;

import android.view.View;

import app.common.FlagStyleables;
import app.network.ApiFactory;
import util.DateFormatterUtils;

import coroutines.DispatcherSet;
import coroutines.Task;

import runtime.NullChecks;

import kotlinx.coroutines.internal.l_2;

/**
 * Shows viewBrokenStarAnimation and launches BrokenStarBlock in the shared weather scope.
 */
public final class ShowBrokenStarTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        View view = WeatherSkyController.viewBrokenStarAnimation;
        if (view != null) {
            view.setVisibility(0);
            Task job = (Task) WeatherSkyController.weatherScope.context().get(Task.Key.INSTANCE);
            // If the scope's job has ended, a new job and scope are made first so the launch can
            // start.
            if (job != null ? job.isActive() ^ true : false) {
                WeatherSkyController.animationJob = ApiFactory.createContext();
                kotlinx.coroutines.scheduling.c_2 defaultScheduler = DispatcherSet.background;
                WeatherSkyController.weatherScope = DateFormatterUtils.createScope(l_2.a.T(WeatherSkyController.animationJob));
            }
            FlagStyleables.launch(WeatherSkyController.weatherScope, null, new BrokenStarBlock(null), 3);
            return;
        }
        NullChecks.throwUninitialized("viewBrokenStarAnimation");
        throw null;
    }
}
