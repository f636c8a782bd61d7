/*
 * Shows the broken-star view and launches BrokenStarBlock on the coroutine scope in
 * WeatherSkyController. If the scope's Job is no longer active, the scope is first replaced with a
 * fresh Job on the main dispatcher. An unset brokenStarView throws
 * UninitializedPropertyAccessException.
 */
package app.weather;

import android.view.View;

import app.common.FlagStyleables;
import app.network.ApiFactory;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class ShowBrokenStarTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        View view = WeatherSkyController.brokenStarView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            Job job = (Job) WeatherSkyController.weatherScope.getCoroutineContext().get(Job.Key);
            // A scope without a Job is kept as it is. Only an inactive Job, cancelled or
            // completed, forces a new scope, because a block launched under a cancelled Job never
            // starts.
            if (job != null ? job.isActive() ^ true : false) {
                WeatherSkyController.animationJob = kotlinx.coroutines.JobKt.Job(null);
                CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                WeatherSkyController.weatherScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(WeatherSkyController.animationJob));
            }
            kotlinx.coroutines.BuildersKt.launch(WeatherSkyController.weatherScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BrokenStarBlock(null));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("brokenStarView");
        throw null;
    }
}
