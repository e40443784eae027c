/*
 * Every presenter builds its own Retrofit client from R.string.base_url, so App.onCreate must have
 * run before one is made. The callback executor posts each reply to the main looper, so Reply's
 * success and failure, and the view methods they call, run on the main thread. Reply sorts each
 * reply: a missing body, for example an HTTP error body that Retrofit does not convert, gives
 * failure with the HTTP message. Code 500 with msg "x" gives failure("x"). Code 200 with data []
 * gives failure(DATA_EMPTY), and code 200 with a non-empty list gives success.
 */
package com.fenvorix.zsb.base;

import android.os.Handler;
import android.os.Looper;

import com.fenvorix.zsb.App;
import com.fenvorix.zsb.R;
import com.fenvorix.zsb.api.ApiService;

import java.util.Collection;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Calls the app's server for a view; replies reach the view on the main thread.
 */
public abstract class BasePresenter<V> {
    /** The failure that a reply holding no data gives. */
    public static final String DATA_EMPTY = "com.fenvorix.zsb.DATA_EMPTY";

    protected final V mView;
    protected final ApiService api;

    public BasePresenter(V view) {
        mView = view;
        api = new Retrofit.Builder()
                .baseUrl(App.getInstance().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // A new Handler is made for each callback, but all of them post to the
                        // main looper.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }

    /**
     * Answers success with a reply that holds data, else failure with DATA_EMPTY, the server's
     * message, or the network's.
     */
    protected abstract static class Reply<T> implements Callback<BaseModel<T>> {

        @Override
        public void onResponse(Call<BaseModel<T>> call, Response<BaseModel<T>> response) {
            BaseModel<T> model = response.body();
            if (model == null || model.getCode() != 200) {
                failure(model == null ? response.message() : model.getMsg());
            } else if (model.getData() == null
                    || model.getData() instanceof Collection && ((Collection<?>) model.getData()).isEmpty()) {
                failure(DATA_EMPTY);
            } else {
                success(model);
            }
        }

        @Override
        public void onFailure(Call<BaseModel<T>> call, Throwable t) {
            // Covers network errors and replies that could not be converted; Throwable's message
            // may be null.
            failure(t.getMessage());
        }

        protected abstract void success(BaseModel<T> model);

        protected abstract void failure(String reason);
    }
}
