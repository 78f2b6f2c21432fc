// Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served): no local caching proxy;
// a video URL is played as given.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
