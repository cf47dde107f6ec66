package com.fendaria.follow.v2.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import com.fendaria.follow.region5.mmol.R;

/**
 * Base of the app's screens: one progress dialog per screen. Bus handlers call these from any
 * thread, so each call runs its view work on the UI thread.
 */
public abstract class ProgressActivity extends Activity {

    private ProgressDialog progressDialog;

    /**
     * Shows the progress dialog, building it on first use, or hides it when show is false.
     */
    protected void showProgress(final boolean show) {
        if (!show) {
            hideProgress();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(ProgressActivity.this);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage(getString(R.string.t_loading));
                }
                progressDialog.show();
            }
        });
    }

    /** Hides the dialog; the next showProgress shows the same one again. */
    protected void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        });
    }

    /** Closes the dialog for good; the next showProgress builds a new one. */
    protected void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
            }
        });
    }

    /** Shows the dialog while loading and hides it after. */
    protected void setLoading(boolean loading) {
        showProgress(loading);
    }

    @Override
    protected void onDestroy() {
        // A dialog left open past its activity would leak its window.
        closeDialog();
        super.onDestroy();
    }

    private void closeDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
