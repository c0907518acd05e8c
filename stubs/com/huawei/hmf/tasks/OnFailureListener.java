/* Stand-in for the image-segmentation SDK (not served here): the foreground is the frame with every pixel of its top-left colour made transparent. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
