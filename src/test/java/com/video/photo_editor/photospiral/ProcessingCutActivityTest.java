/*
 * Runs ProcessingCutActivity with photos passed through MANAGER_DATA.list_photo_link. The success
 * test uses a 4×3 white image with one red pixel. It expects a single "...body.png" in the temp
 * folder, with the white corners transparent and the red pixel kept. The photo link must be
 * replaced by the saved path, and one Bitmap object must be stored both in list_bitmap_photo_link
 * and as maskBody_Ogrinal. The failure tests cover a missing file, an all-white image and an empty
 * list. The first two finish RESULT_CANCELED with no dialog showing; the last shows a toast and
 * finishes during setup.
 */
package com.video.photo_editor.photospiral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.video.photo_editor.TestContent;
import com.video.photo_editor.lib.AppUtil;
import com.video.photo_editor.templates.MANAGER_DATA;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProcessingCutActivityTest {

    @Test
    public void cutsOutThePhotosSubject() throws Exception {
        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // The single red pixel at (1,1) is the subject; the corners checked below are background.
        photo.setPixel(1, 1, Color.RED);
        File file = save(photo, "photo.png");
        // The list is a static field shared across tests, so init is called before the photo is
        // added.
        MANAGER_DATA.init();
        MANAGER_DATA.list_photo_link.add(file.getPath());

        Activity activity = Robolectric.buildActivity(ProcessingCutActivity.class).setup().get();
        TestContent.waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Exactly one file may appear in the temp folder, so the cut writes a single output.
        File[] saved = new File(AppUtil.getPath_Out_Temp()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("body.png"));
        // The link list must hold only the saved cut, not the original path.
        assertEquals(Collections.singletonList(saved[0].getPath()), MANAGER_DATA.list_photo_link);
        assertEquals(1, MANAGER_DATA.list_bitmap_photo_link.size());
        // assertSame, not assertEquals: both references must point to the same Bitmap object.
        assertSame(MANAGER_DATA.list_bitmap_photo_link.get(0), MANAGER_DATA.maskBody_Ogrinal);
        Bitmap body = BitmapFactory.decodeFile(saved[0].getPath());
        // The opposite corners (0,0) and (3,2) must be fully transparent after the cut.
        assertEquals(Color.TRANSPARENT, body.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, body.getPixel(3, 2));
        assertEquals(Color.RED, body.getPixel(1, 1));
    }

    @Test
    public void anUnreadablePhotoOrOneWithNoSubjectFinishesCanceled() throws Exception {
        Bitmap blank = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // This file is never written, so the path names no file.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        // Two failure inputs share one loop: a path with no file, and a readable photo that has no
        // subject.
        for (File photo : new File[] {missing, save(blank, "blank.png")}) {
            MANAGER_DATA.init();
            MANAGER_DATA.list_photo_link.add(photo.getPath());
            Activity activity =
                    Robolectric.buildActivity(ProcessingCutActivity.class).setup().get();
            TestContent.waitUntil(activity::isFinishing);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            // The latest dialog must no longer be showing once the activity has cancelled.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void withoutAPhotoAsksForOneAndFinishes() {
        MANAGER_DATA.init();
        Activity activity = Robolectric.buildActivity(ProcessingCutActivity.class).setup().get();
        // With an empty list the activity refuses at once, so no polling is needed: the toast and
        // isFinishing hold right after setup.
        assertEquals("Select photo again!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Writes the bitmap as PNG into the app cache, so the activity reads it from a real file path.
     */
    private static File save(Bitmap photo, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
