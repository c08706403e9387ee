package com.zentavex.study.activity.personal;

/** Runs after the load-more footer has shown for a moment: asks for the next page of coin records. */
class LoadMoreRunnable implements Runnable {
    /**
     * Holds the activity strongly, so a pending post keeps it alive until run.
     */
    final TaskActivity activity;

    LoadMoreRunnable(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCoinRecords();
    }
}
