/*
 * Runs DownloadTransperentActivity under Robolectric against a local content server seeded with
 * one theme and the zip for "spiral1". One test checks the success path end to end: RESULT_OK,
 * MANAGER_DATA.name_effect, the extracted files, no "spiral1.ip" left in the effect folder, and
 * the server's download count reaching 1. The other checks two names: one with no archive, and one
 * that climbs out of the effect folder. Both must end in the connection toast and RESULT_CANCELED,
 * and neither may write a file outside the effect folder.
 */
package com.video.photo_editor.photospiral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.video.photo_editor.TestContent;
import com.video.photo_editor.lib.AppUtil;
import com.video.photo_editor.templates.MANAGER_DATA;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTransperentActivityTest {
    ContentServer server;

    @Before
    public void startServer() throws Exception {
        // tables(1) gives one style-1 theme linked to "spiral1", which matches the archive written
        // next.
        server = TestContent.start(TestContent.tables(1));
        TestContent.writeEffect("spiral1");
    }

    @After
    public void stopServer() {
        // Stops this test's server, which runs on its own free port.
        server.stop();
    }

    Activity download(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadTransperentActivity.class)
                .putExtra("source_link", name);
        // setup() drives the activity through create, start and resume, which starts its download.
        return Robolectric.buildActivity(DownloadTransperentActivity.class, intent).setup().get();
    }

    @Test
    public void downloadsAndUnzipsTheEffect() throws Exception {
        // MANAGER_DATA.name_effect is static, so it is cleared here and cannot pass with a value
        // left by another test.
        MANAGER_DATA.name_effect = "";
        Activity activity = download("spiral1");
        TestContent.waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("spiral1", MANAGER_DATA.name_effect);
        File config = new File(AppUtil.getPath_source_effect("spiral1"), "config.txt");
        // Each archive entry holds its own path as its content, so this confirms the right entry
        // reached the right file.
        assertEquals("spiral1/config.txt", new String(Files.readAllBytes(config.toPath()), "UTF-8"));
        assertTrue(new File(AppUtil.getPath_source_effect("spiral1"), "frame.png").isFile());
        assertFalse(new File(AppUtil.getPath_source_effect(), "spiral1.ip").exists());
        // The count is polled until the server's list shows 1, not asserted once.
        TestContent.waitUntil(() -> TestContent.downloadCount(1).equals("1"));
    }

    @Test
    public void refusesMissingArchivesAndNamesOutsideTheEffectFolder() throws Exception {
        // Places x.zip at the spot ".../data/../x.zip" resolves to. The "../x" case must therefore
        // be refused by its name, not because its file is missing.
        TestContent.write("public_html/android_spiral/x.zip", new byte[] {1});
        for (String name : new String[] {"missing", "../x"}) {
            // Cleared so that the toast checked belongs to this run's activity.
            ShadowToast.reset();
            Activity activity = download(name);
            TestContent.waitUntil(() -> "Can't connect, Check your connect internet".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
        // No "x.ip" may appear one folder above the effect folder.
        assertFalse(new File(AppUtil.getPath_source_effect() + "/../x.ip").exists());
    }
}
