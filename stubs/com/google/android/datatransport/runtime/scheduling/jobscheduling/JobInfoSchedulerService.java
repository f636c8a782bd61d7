// Stand-in for Google's datatransport runtime JobInfoSchedulerService (transport-runtime): the
// JobService that uploads queued events. This stand-in has nothing queued, so a job ends at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    /** Class-init marker read by the project's job-finished callback. */
    public static int p;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
