/* Stand-in for Glide (served only as an AAR whose androidx dependencies are not served): decodes local files, no caches. */
package com.bumptech.glide;

import android.app.Activity;

public class Glide {
    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }
}
