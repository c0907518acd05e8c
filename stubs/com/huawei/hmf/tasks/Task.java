/* Stand-in for the image-segmentation SDK (not served here): the foreground is the frame with every pixel of its top-left colour made transparent. */
package com.huawei.hmf.tasks;

/** A task that is already complete: a listener gets the result as soon as it is added. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        listener.onSuccess(result);
        return this;
    }
}
