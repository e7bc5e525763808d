/*
 * A JobService that only logs when the system starts it; returning false from onStartJob tells the
 * system the job is already finished, so no background work keeps running.
 */
package com.evvatix.moonallinone.FCM;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG, "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
