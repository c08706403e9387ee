/*
 * Advances the search progress bar one step every 50 ms, wrapping past 100 back to 0, and stops
 * rescheduling once the activity has set progress negative.
 */
package com.zentavex.study.activity.search;

import android.os.Handler;

class ProgressRunnable implements Runnable {
    final PicSearchActivity activity;

    ProgressRunnable(PicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progress++;
        if (activity.progress > 0) {
            // At 101 the count wraps to 0, and the next run resumes at 1.
            if (activity.progress > 100) {
                activity.progress = 0;
            }
            activity.progressBar.setProgress(activity.progress);
            new Handler().postDelayed(activity.progressRunnable, 50);
        }
    }

}
