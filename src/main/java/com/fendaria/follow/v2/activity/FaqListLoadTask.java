package com.fendaria.follow.v2.activity;

/**
 * Shows the FAQ headings that arrived. Runs on the UI thread.
 */
class FaqListLoadTask implements Runnable {

    private final FaqListActivity activity;

    FaqListLoadTask(FaqListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.reload();
    }
}
