package app.viewmodel;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.s0_2;

import coroutines.MoveTarget;

import app.jobs.SnackbarUtils;

public class JobViewModel extends s0_2 {

    public JobViewModel() {
        new d0_2(Boolean.FALSE);
        // Every instance gets a kind 0 handler, so failures in its coroutines are logged rather
        // than dropped.
        errorHandler = new CoroutineErrorHandler(0);
    }

    // Cancels the running job when the model is cleared.
    @Override
    public final void b(){
        // Read into a local so the null check and the cancel act on the same job.
        MoveTarget job = this.job;
        if (job != null) {
            SnackbarUtils.cancel(job);
        }
    }


    public CoroutineErrorHandler errorHandler;
    public MoveTarget job;
}
