package app.dialog;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a request's result; ApiObserver splits it into its callbacks.
 */
public abstract class ResultObserver extends DisposableObserver<Object> {
}
