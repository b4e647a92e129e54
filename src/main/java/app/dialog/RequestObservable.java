package app.dialog;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * The Observable that ApiService's calls return (RetrofitFactory adapts each call to it).
 */
public class RequestObservable<T> extends Observable<T> {

    private final Observable<T> source;

    public RequestObservable(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
