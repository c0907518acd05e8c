/*
 * Launches ListDesignSlideshowActivity against a local content server and checks what its loaders
 * produce. The tests cover the grid's theme and ad cells, the click routing, the house-ad
 * preview's download and playback, the art-type list, the house-ad fields in AppConst, and the "No
 * connection" overlay. That overlay must appear both when the list is empty and when the server is
 * unreachable. Each launch starts a fresh server through TestContent, which points
 * AppConst.URL_SEVER at it, and the @After stops the server only when one was assigned.
 */
package com.video.photo_editor.templates;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.video.photo_editor.TestContent;
import com.video.photo_editor.lib.AppConst;
import com.video.photo_editor.lib.AppUtil;
import com.video.photo_editor.photospiral.DownloadTransperentActivity;

import contentserver.ContentServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ListDesignSlideshowActivityTest {
    ContentServer server;

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    ListDesignSlideshowActivity launch(String tables) throws Exception {
        server = TestContent.start(tables);
        // The server starts before the activity is built because onCreate starts the loaders that
        // read AppConst.URL_SEVER.
        return Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
    }

    String cellText(ListDesignSlideshowActivity activity, int position) {
        // Calls the adapter directly with a null convertView, so each call builds a fresh cell
        // instead of reading the grid's on-screen children.
        return ((TextView) activity.adapter.getView(position, null, activity.gridView)).getText().toString();
    }

    @Test
    public void showsTheStylesThemesWithAdSlotsAndOpensThem() throws Exception {
        ListDesignSlideshowActivity activity = launch(TestContent.tables(8));
        // tables(8) gives eight style-1 themes plus one of style 2, and the grid must reach 10
        // cells. The asserts below fix the layout: Theme 1 to 6 at positions 0 to 5, "AD" at 6,
        // Theme 7 and 8 at 7 and 8, and "MY AD" at 9. The style-2 theme is left out.
        TestContent.waitUntil(() -> activity.gridView.getCount() == 10);

        assertEquals(View.INVISIBLE, activity.layoutLost.getVisibility());
        assertEquals("Theme 1", cellText(activity, 0));
        assertEquals("AD", cellText(activity, 6));
        assertEquals("Theme 8", cellText(activity, 8));
        assertEquals("MY AD", cellText(activity, 9));

        // Position 7 is "Theme 7", linked "spiral7". The null view is allowed because the click
        // listener never reads it.
        activity.gridView.performItemClick(null, 7, 7);
        // getNextStartedActivity returns the intent passed to startActivity; no activity actually
        // launches.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadTransperentActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("spiral7", download.getStringExtra("source_link"));
    }

    @Test
    public void myAdSlotPlaysTheHouseAdVideo() throws Exception {
        // video_name_file is static, so it is cleared first and the wait below cannot pass on a
        // value left by another test.
        AppConst.video_name_file = "";
        ListDesignSlideshowActivity activity = launch(TestContent.tables(8));
        byte[] video = "house ad video".getBytes("UTF-8");
        // Written on the server before the tap, since the preview fetches the file only after the
        // click.
        TestContent.write("public_html/android_ads/ad.mp4", video);
        // Waits for both the grid's rows and the house-ad name, because the preview builds its URL
        // from video_name_file in onCreate.
        TestContent.waitUntil(() -> activity.gridView.getCount() == 10 && AppConst.video_name_file.equals("ad.mp4"));

        activity.gridView.performItemClick(null, 9, 9);
        // The recorded intent is built into a real PreviewVideoActivityAds so that its download
        // runs.
        PreviewVideoActivityAds preview = Robolectric.buildActivity(PreviewVideoActivityAds.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowVideoView videoView = shadowOf(preview.videoView);
        // START is the state VideoView.start leaves in the shadow; the path check next ties it to
        // the saved file.
        TestContent.waitUntil(() -> videoView.getCurrentVideoState() == ShadowVideoView.START);
        File saved = new File(AppUtil.getPath_source_video_ads(), "ad.mp4");
        assertEquals(saved.getPath(), videoView.getVideoPath());
        // Byte-for-byte equality shows the file was saved exactly as the server sent it.
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void loadsTheStylesArtTypes() throws Exception {
        ListDesignSlideshowActivity activity = launch(TestContent.tables(3));
        // A second LoadTypeArt is built by hand so its spiralList can be read after it finishes,
        // because the activity does not keep its own instance.
        LoadTypeArt task = new LoadTypeArt(activity, activity.listData, activity.layoutLost, false);
        task.execute();
        TestContent.waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);

        List<String> types = new ArrayList<String>();
        for (HashMap<String, String> row : task.spiralList)
            types.add(row.get("type_art"));
        // Only the three style-1 rows come back, in table order; the fourth row of tables(3) has
        // style 2 and art4.
        assertEquals(Arrays.asList("art1", "art2", "art3"), types);
    }

    @Test
    public void loadsTheHouseAd() throws Exception {
        AppConst.video_name_file = "";
        launch(TestContent.tables(1));
        // The expected values come from the single table_ad_list row that tables() writes: name
        // ad.mp4, icon ad.png, link com.example.app, type app.
        TestContent.waitUntil(() -> AppConst.video_name_file.equals("ad.mp4"));

        assertEquals("ad.png", AppConst.image_name_file);
        assertEquals("com.example.app", AppConst.LIST_AD_PACKAGE);
        assertEquals("app", AppConst.type_ads);
    }

    @Test
    public void withoutRowsOrServerShowsTheLostLayout() throws Exception {
        // Here the server answers but holds no rows.
        ListDesignSlideshowActivity empty = launch("{\"table_spiral\":[],\"table_ad_list\":[]}");
        // The "Load Error" toast and the visible overlay are awaited separately, so the order in
        // which they happen is not asserted.
        TestContent.waitUntil(() -> "Load Error".equals(ShadowToast.getTextOfLatestToast()));
        TestContent.waitUntil(() -> empty.layoutLost.getVisibility() == View.VISIBLE);

        // Binding port 0 and then closing it gives a port with, in practice, nothing listening, so
        // requests to it are refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // Set after the first launch, so only the second activity's loaders use the unreachable
        // address.
        AppConst.URL_SEVER = "http://localhost:" + closed.getLocalPort();
        ListDesignSlideshowActivity down = Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
        TestContent.waitUntil(() -> down.layoutLost.getVisibility() == View.VISIBLE);
        // With no reply, no rows are added and the grid stays empty.
        assertEquals(0, down.gridView.getCount());
    }
}
