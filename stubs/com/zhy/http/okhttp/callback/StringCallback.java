// Stand-in for com.zhy:okhttputils' StringCallback (not served): receives a reply body as text,
// or the error, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** call is null when the request could not be built (e.g. a bad URL). */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
