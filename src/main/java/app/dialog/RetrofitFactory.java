/*
 * Lazily builds two Retrofit instances against the same base URL, each with its own OkHttpClient.
 * Its call adapter handles only RequestObservable return types: it wraps a blocking
 * clone-and-execute in Observable.fromCallable, so nothing is sent until subscription. Non-2xx
 * replies surface as HttpException, and the Gson-converted body is emitted.
 */
package app.dialog;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances for the game's server: JSON through Gson, bodies encoded by
 * EncryptionInterceptor, calls returned as RequestObservable.
 */
public class RetrofitFactory {

    public static final String BASE_URL = "http://game.server.example/";

    private static Retrofit retrofit, secondaryRetrofit;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = create(BASE_URL);
        }
        return retrofit;
    }

    /**
     * A separate instance with its own OkHttpClient, created on first use.
     */
    public static synchronized Retrofit getSecondaryRetrofit() {
        if (secondaryRetrofit == null) {
            secondaryRetrofit = create(BASE_URL);
        }
        return secondaryRetrofit;
    }

    private static Retrofit create(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The logging interceptor is added first, so it sees each request before
        // EncryptionInterceptor changes it and each response after EncryptionInterceptor handles
        // it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(new EncryptionInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
                        // Returning null lets Retrofit try its other adapter factories for any
                        // other return type.
                        if (getRawType(returnType) != RequestObservable.class) {
                            return null;
                        }
                        return new CallAdapter<Object, Object>() {
                            @Override
                            public Type responseType() {
                                // The T of RequestObservable<T> becomes the body type Gson
                                // converts to; the return type must be parameterized for this
                                // cast.
                                return getParameterUpperBound(0, (ParameterizedType) returnType);
                            }

                            @Override
                            public Object adapt(final Call<Object> call) {
                                return new RequestObservable<>(Observable.fromCallable(new Callable<Object>() {
                                    @Override
                                    public Object call() throws Exception {
                                        // clone gives each subscription a fresh Call, because a
                                        // Call can execute only once; execute blocks the
                                        // subscribing thread.
                                        Response<Object> response = call.clone().execute();
                                        if (!response.isSuccessful()) {
                                            throw new HttpException(response);
                                        }
                                        // A null body, for example on a 204 reply, makes
                                        // fromCallable signal an error instead of emitting.
                                        return response.body();
                                    }
                                }));
                            }
                        };
                    }
                })
                .build();
    }
}
