// Stand-in for com.zhy:okhttputils' PostFormBuilder (not served): a POST of the params as an
// application/x-www-form-urlencoded form (empty without params); a null value throws before sending.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public Request request() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(url).headers(headers.build()).post(form.build()).build();
    }
}
