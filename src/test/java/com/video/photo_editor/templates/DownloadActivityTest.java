/*
 * Runs DownloadActivity under Robolectric twice against one content server that holds only the
 * "spiral1" archive. The existing name must finish RESULT_OK with "parent_link" echoing it. A name
 * with no archive must finish RESULT_CANCELED. Afterwards the test checks that the archive was
 * extracted into the effect folder and that the server's download count for theme 1 reaches 1.
 */
package com.video.photo_editor.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.video.photo_editor.TestContent;
import com.video.photo_editor.lib.AppUtil;

import contentserver.ContentServer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    ContentServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void downloadsTheFaceDataOrCancels() throws Exception {
        server = TestContent.start(TestContent.tables(1));
        TestContent.writeEffect("spiral1");
        for (String name : new String[] {"spiral1", "missing"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)
                    .putExtra("source_link", name);
            Activity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
            // The download completes asynchronously, so waitUntil sleeps and idles the main looper
            // until the activity finishes.
            TestContent.waitUntil(activity::isFinishing);
            if (name.equals("spiral1")) {
                assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
                assertEquals("spiral1", shadowOf(activity).getResultIntent().getStringExtra("parent_link"));
            } else {
                assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            }
        }
        // Checked after both runs, so the cancelled run must leave spiral1's extracted files in
        // place.
        assertTrue(new File(AppUtil.getPath_source_effect("spiral1"), "config.txt").isFile());
        // The count is polled until the server reports 1, not asserted once.
        TestContent.waitUntil(() -> TestContent.downloadCount(1).equals("1"));
    }
}
