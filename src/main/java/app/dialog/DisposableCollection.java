/*
 * Gathers each added Disposable into one CompositeDisposable held for the life of this object.
 */
package app.dialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds a presenter's running requests.
 */
public class DisposableCollection {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }
}
