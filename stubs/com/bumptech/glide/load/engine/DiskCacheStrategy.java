/* Stand-in for Glide (served only as an AAR whose androidx dependencies are not served): decodes local files, no caches. */
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
