package app.viewmodel;

import android.util.Log;

import app.sort.StringBuilderFactory;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key. The kind value picks the behaviour,
 * and only kind 0 writes anything to the log.
 */
public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler{

    public final int kind;
    public CoroutineErrorHandler(int kind){
        super(CoroutineExceptionHandler.Key);
        this.kind = kind;
    }

    @Override
    public final void handleException(CoroutineContext context , Throwable exception){
        // Any kind other than 0 swallows the exception silently.
        switch (kind){
            case 0:
                Log.d("TAG12345 ERROR", StringBuilderFactory.create(":BaseViewModel ").append(exception.getMessage()).toString());
                break;
            default:
                break;
        }
    }
}
