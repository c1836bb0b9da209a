/*
 * ViewModel base holding a coroutine Job and a logging CoroutineErrorHandler of kind 0; when the
 * ViewModel is cleared, onCleared cancels the job if one was assigned.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.Job;

public class JobViewModel extends ViewModel {

    public JobViewModel() {
        new MutableLiveData(Boolean.FALSE);
        exceptionHandler = new CoroutineErrorHandler(0);
    }

    // Cancels the running job when the model is cleared.
    @Override
    public void onCleared(){
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
    }


    public CoroutineErrorHandler exceptionHandler;
    /**
     * Stays null until assigned, in which case onCleared does nothing.
     */
    public Job job;
}
