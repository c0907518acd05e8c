/* Stand-in for Glide (served only as an AAR whose androidx dependencies are not served): decodes local files, no caches. */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {
    public RequestBuilder<Drawable> load(String path) {
        return new RequestBuilder<Drawable>().load(path);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<Bitmap>();
    }
}
