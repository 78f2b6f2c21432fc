// Stand-in for com.zhy:okhttputils' RequestCall (not served): sends the built request and hands
// the reply to the callback later on the main thread; a failure or non-2xx status goes to onError.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestCall {

    private final OkHttpRequestBuilder<?> builder;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    /**
     * Unlike the library, no onBefore or onAfter hooks run around the request, and the callback
     * always receives id 0.
     */
    public void execute(StringCallback callback) {
        Call call;
        try {
            call = OkHttpUtils.getOkHttpClient().newCall(builder.request());
        } catch (RuntimeException e) {
            OkHttpUtils.getDelivery().post(() -> callback.onError(null, e, 0));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.getDelivery().post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        OkHttpUtils.getDelivery().post(() -> callback.onResponse(body, 0));
                    } else {
                        onFailure(call, new IOException("request failed, response's code is : " + response.code()));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
