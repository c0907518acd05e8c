/* Stand-in for the image-segmentation SDK (not served here): the foreground is the frame with every pixel of its top-left colour made transparent. */
package com.huawei.hmf.tasks;

/** A task that is already complete: a listener gets its result or failure as soon as it is added. */
public class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (failure == null)
            listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (failure != null)
            listener.onFailure(failure);
        return this;
    }
}
