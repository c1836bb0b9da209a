package app.viewmodel;

import android.util.Log;

import app.sort.StringBuilderFactory;

import coroutinecontext.AbstractElement;
import coroutinecontext.ExecutionContext;

import coroutinekeys.ErrorKey;

import coroutines.ExceptionHandler;

/**
 * Coroutine exception handler registered under ErrorKey.KEY. The kind value picks the behaviour,
 * and only kind 0 writes anything to the log.
 */
public final class CoroutineErrorHandler extends AbstractElement implements ExceptionHandler{

    public final int kind;
    public CoroutineErrorHandler(int kind){
        super(ErrorKey.KEY);
        this.kind = kind;
    }

    @Override
    public final void handleException(ExecutionContext context , Throwable exception){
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
