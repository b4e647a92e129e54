/*
 * Base for the dialog presenters. attachView stores the view and creates the ApiService instances,
 * and subclass constructors call it before any request. subscribe runs a request with its observer
 * and records that observer in a collection and in a map keyed by the request's class.
 */
package app.dialog;

import android.os.Handler;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 基础Presenter
 *
 */
public class BasePresenter<V> {
    public V view;
    public Handler handler;
    protected ApiService apiService, secondaryApiService;
    private DisposableCollection disposables;
    private Map<Class, ResultObserver> observerMap = new HashMap<>();
    /**
     * The delay is cast to long before it is multiplied by 1000, so 2 gives 2000 ms.
     */
    public float retryDelaySeconds = 2;

    public void attachView(V view) {
        this.view = view;
        apiService = RetrofitFactory.getRetrofit().create(ApiService.class);
        secondaryApiService = RetrofitFactory.getSecondaryRetrofit().create(ApiService.class);
    }

    public void subscribe(@NonNull RequestObservable observable, ResultObserver resultObserver) {
        // Created on the first subscribe, so a subclass's network-error handler, which runs after
        // that call, finds it set.
        if (handler == null) {
            handler = new Handler();
        }
        if (disposables == null) {
            disposables = new DisposableCollection();
        }
        disposables.add(resultObserver);
        // A later request of the same class replaces the earlier entry.
        observerMap.put(observable.getClass(), resultObserver);
        observable.subscribeOn(BackgroundScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribeWith(resultObserver);
    }

}
