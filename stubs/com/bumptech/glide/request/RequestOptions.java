/* Stand-in for Glide (served only as an AAR whose androidx dependencies are not served): decodes local files, no caches. */
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The stand-in caches nothing, so skipping the caches is what it always does. */
public class RequestOptions {
    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }
}
