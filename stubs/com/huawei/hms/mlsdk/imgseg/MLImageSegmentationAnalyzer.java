/* Stand-in for the image-segmentation SDK (not served here): the foreground is the frame with every pixel of its top-left colour made transparent. */
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {

    /**
     * The stub does all the work on the calling thread before it returns the Task, whereas the
     * SDK's analysis finishes asynchronously.
     */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Bitmap foreground = frame.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        foreground.setHasAlpha(true);
        int width = foreground.getWidth();
        int height = foreground.getHeight();
        int[] pixels = new int[width * height];
        foreground.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = pixels[0];
        boolean found = false;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == background)
                pixels[i] = Color.TRANSPARENT;
            else
                found = true;
        }
        if (!found)
            return new Task<MLImageSegmentation>(null, new Exception("No foreground found"));
        foreground.setPixels(pixels, 0, width, 0, 0, width, height);
        return new Task<MLImageSegmentation>(new MLImageSegmentation(foreground), null);
    }
}
