/* Stand-in for Glide (served only as an AAR whose androidx dependencies are not served): decodes local files, no caches. */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder<T> {
    private String path;
    private RequestListener<T> listener;

    public RequestBuilder<T> load(String path) {
        this.path = path;
        return this;
    }

    /** Nothing is cached here, so the options are already in force. */
    public RequestBuilder<T> apply(RequestOptions options) {
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the file on the view; a null or unreadable path leaves it empty. */
    public void into(ImageView view) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null)
            view.setImageBitmap(bitmap);
    }

    /** Decodes the file scaled down to fit width x height and reports on the main thread. */
    @SuppressWarnings("unchecked")
    public void submit(final int width, final int height) {
        new Thread() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                while (options.outWidth / (options.inSampleSize * 2) >= width
                        && options.outHeight / (options.inSampleSize * 2) >= height)
                    options.inSampleSize *= 2;
                final Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null)
                            return;
                        if (bitmap == null)
                            listener.onLoadFailed(new GlideException("Can't decode " + path), path, null, true);
                        else
                            listener.onResourceReady((T) bitmap, path, null, DataSource.LOCAL, true);
                    }
                });
            }
        }.start();
    }
}
