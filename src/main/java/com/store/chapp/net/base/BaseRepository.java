/*
 * Creates a Retrofit service for the interface a subclass gives as its type argument, and offers
 * an Rx transformer that buffers backpressure, retries a failing stream after a fixed delay,
 * subscribes on the IO scheduler and delivers on the Android main thread.
 */
package com.store.chapp.net.base;

import com.store.chapp.net.interceptor.HttpManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.util.concurrent.TimeUnit;

public abstract class BaseRepository<T> {

    /**
     * 自定义重试函数
     */
    public class RetryFunction implements Func1<Observable<? extends Throwable>, Observable<?>> {
        /**
         * Counts the errors seen by this instance and is never reset, so every error routed
         * through the same RetryFunction adds to it.
         */
        private int retryCount;            // 当前已重试次数
        private final int maxRetries;      // 最大重试次数
        private final int retryDelayMillis;// 重试间隔时间

        public RetryFunction(int maxRetries, int retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
        }

        @Override
        public Observable<?> call(Observable<? extends Throwable> observable) {
            return observable.flatMap(
                    new Func1<Throwable, Observable<?>>() {
                        @Override
                        public Observable<?> call(Throwable throwable) {
                            // With maxRetries 3, errors one to three each wait retryDelayMillis
                            // before resubscribing, and the fourth error passes downstream, giving
                            // at most four attempts and 9000 ms of waiting for the values used
                            // below.
                            if (++retryCount <= maxRetries) {
                                // When this emits a value, the subscription is retried
                                return Observable.timer(retryDelayMillis,
                                        TimeUnit.MILLISECONDS);
                            }
                            // Max retries hit. Just pass the error along.
                            return Observable.error(throwable);
                        }
                    });
        }
    }

    private Class<T> entityClass() {
        // This works only when the runtime class directly extends BaseRepository with a concrete
        // type argument; otherwise one of the casts fails.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<T>) parameterizedType.getActualTypeArguments()[0];
    }

    protected T createService(String baseUrl) {
        return HttpManager.getInstance().getRetrofit(baseUrl).create(entityClass());
    }

    /**
     * This T is the method's own type parameter, unrelated to the repository's T.
     */
    protected <T> Observable.Transformer<T, T> getTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.onBackpressureBuffer().retryWhen(new RetryFunction(3, 3000)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
