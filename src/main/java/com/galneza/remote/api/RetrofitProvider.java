package com.galneza.remote.api;

import android.os.Handler;
import android.os.Looper;

import com.galneza.remote.ApiManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per type. Every service method passes an absolute @Url, so the base URL is only a
 * placeholder. Service methods returning ApiCall get an ApiCallImpl; results go to the main thread.
 */
public class RetrofitProvider {

    /**
     * Created lazily under the class lock in getInstance, so there is one instance per process.
     */
    private static RetrofitProvider instance;

    /**
     * Keyed by type. Every entry is built with the same settings, so type only decides which
     * client and connection pool a caller shares.
     */
    private final Map<Integer, Retrofit> retrofits = new HashMap<>();

    /**
     * Each post creates a Handler on the main looper. This executor delivers both Retrofit
     * callbacks and ApiCallImpl results.
     */
    private final Executor mainThread = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static synchronized RetrofitProvider getInstance() {
        if (instance == null) {
            instance = new RetrofitProvider();
        }
        return instance;
    }

    /**
     * Synchronized so that two threads asking for the same type get one Retrofit, not two.
     */
    public synchronized Retrofit getRetrofit(int type) {
        Retrofit retrofit = retrofits.get(type);
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            // The ApiCall factory is added ahead of Retrofit's built-in adapters. Returning null
            // from it hands other return types, such as Call, on to them.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiManager.HTTP_PREFIX + ApiManager.NSDK_HOST + "/")
                    .client(client)
                    .callbackExecutor(mainThread)
                    .addCallAdapterFactory(new ApiCallAdapterFactory(mainThread))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.put(type, retrofit);
        }
        return retrofit;
    }

    /**
     * Adapts a Retrofit Call to ApiCall; other return types fall through to Retrofit's own adapter.
     */
    static final class ApiCallAdapterFactory extends CallAdapter.Factory {
        final Executor callbackExecutor;

        ApiCallAdapterFactory(Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ApiCall.class) {
                return null;
            }
            // A raw ApiCall gives Gson no response type, so it fails when Retrofit builds the
            // service method.
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("ApiCall needs a type argument, e.g. ApiCall<ResponseData>");
            }
            // ApiCall<? extends ResponseData> yields ResponseData, which is the type the Gson
            // converter decodes the body into.
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new ApiCallImpl<>(call, callbackExecutor);
                }
            };
        }
    }
}
