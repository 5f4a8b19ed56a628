package com.mellera.mhttp;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets service methods return com.mellera.mhttp.Call: each call runs its Retrofit call and
 * reports start, success (the decoded body), error (as HttpError) and completion to a Callback.
 */
public final class CallAdapterFactory extends CallAdapter.Factory {

    public static final CallAdapterFactory INSTANCE = new CallAdapterFactory();

    private CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo>");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<?> adapt(retrofit2.Call<Object> call) {
                return new RealCall<>(call);
            }
        };
    }

    static final class RealCall<T> implements Call<T> {
        private final retrofit2.Call<T> delegate;

        RealCall(retrofit2.Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            callback.onStart(this);
            delegate.enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> call, Response<T> response) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(RealCall.this, response.body());
                        callback.onCompleted(RealCall.this, null);
                    } else {
                        HttpError error = new HttpError(String.valueOf(response.code()), response.message());
                        callback.onError(RealCall.this, error);
                        callback.onCompleted(RealCall.this, error);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<T> call, Throwable t) {
                    HttpError error = callback.parseThrowable(RealCall.this, t);
                    callback.onError(RealCall.this, error != null ? error : new HttpError(t.getMessage(), t));
                    callback.onCompleted(RealCall.this, t);
                }
            });
        }

        @NonNull
        @Override
        public T execute() throws Throwable {
            Response<T> response = delegate.execute();
            if (!response.isSuccessful()) {
                throw new HttpError(String.valueOf(response.code()), response.message());
            }
            return response.body();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public Call<T> clone() {
            return new RealCall<>(delegate.clone());
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public Request request() {
            return delegate.request();
        }
    }
}
