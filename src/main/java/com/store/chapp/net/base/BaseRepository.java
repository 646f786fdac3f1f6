package com.store.chapp.net.base;

import com.store.chapp.net.interceptor.HttpManager;

import h.g_2;
import h.s.p;
import h.x.c_2;

import java.lang.reflect.ParameterizedType;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses must declare a concrete service interface as T, such as extends
 * BaseRepository<SomeApi>.
 */
public abstract class BaseRepository<T> {

    /**
     * 自定义重试函数
     */
    public class RetryFunction implements p<g_2<? extends Throwable>, g_2<?>> {
        /**
         * This is never reset, so the limit counts retries over the life of this instance, not per
         * error.
         */
        private int retryCount;            // 当前已重试次数
        private final int maxRetries;      // 最大重试次数
        private final int retryDelayMillis;// 重试间隔时间

        public RetryFunction(int maxRetries, int retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
        }

        @Override
        public g_2<?> call(g_2<? extends Throwable> observable) {
            return observable.m(
                    new p<Throwable, g_2<?>>() {
                        @Override
                        public g_2<?> call(Throwable throwable) {
                            if (++retryCount <= maxRetries) {
                                // When this emits a value, the subscription is retried
                                return g_2.t(retryDelayMillis,
                                        TimeUnit.MILLISECONDS);
                            }
                            // Max retries hit. Just pass the error along.
                            return g_2.b(throwable);
                        }
                    });
        }
    }

    private Class<T> entityClass() {
        // A raw subclass or one that is still generic fails these casts with ClassCastException.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<T>) parameterizedType.getActualTypeArguments()[0];
    }

    protected T createService(String baseUrl) {
        // Retrofit's create accepts only an interface, so T must be the service interface.
        return HttpManager.getInstance().getRetrofit(baseUrl).create(entityClass());
    }

    /**
     * This T shadows the class's T, so any element type works. Each stream gets a fresh
     * RetryFunction with its own count: 3 retries, 3000 ms apart.
     */
    protected <T> g_2.c_2<T, T> retryTransformer() {
        return new g_2.c_2<T, T>() {
            @Override
            public g_2<T> call(g_2<T> observable) {
                return observable.E().y(new RetryFunction(3, 3000)).d(c_2.f()).a(h.p.e.a_2.b());
            }
        };
    }
}
