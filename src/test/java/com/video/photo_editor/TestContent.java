package com.video.photo_editor;

import static org.junit.Assert.assertTrue;

import com.video.photo_editor.lib.AppConst;
import com.video.photo_editor.lib.AppUtil;
import com.video.photo_editor.templates.adapter.JSONParser;

import contentserver.ContentServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/** The content server on a free port over a folder the test writes, and a wait for async work. */
public class TestContent {
    public static File folder;

    public static ContentServer start(String tablesJson) throws Exception {
        folder = Files.createTempDirectory("content").toFile();
        write("tables.json", tablesJson.getBytes("UTF-8"));
        ContentServer server = new ContentServer(folder, 0);
        AppConst.URL_SEVER = "http://localhost:" + server.getPort();
        return server;
    }

    /** n themes of style 1 named "Theme i" with link "spiral i" and type_art "art i", one of style 2, one ad */
    public static String tables(int n) {
        StringBuilder themes = new StringBuilder();
        for (int i = 1; i <= n + 1; i++)
            themes.append(String.format("%s{'id':%d,'icon':'i%d.png','link':'spiral%d','lock1':'0','text_name':'Theme %d',"
                    + "'download_count':0,'style':'%d','type_art':'art%d'}", i > 1 ? "," : "", i, i, i, i, i > n ? 2 : 1, i));
        return ("{'table_spiral':[" + themes + "],'table_ad_list':[{'id':1,'name':'ad.mp4','icon':'ad.png',"
                + "'link':'com.example.app','type':'app'}]}").replace('\'', '"');
    }

    public static File write(String path, byte[] data) throws Exception {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return file;
    }

    /** the archive of the effect `name`: two files in a folder of that name */
    public static void writeEffect(String name) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (String file : new String[] {"/frame.png", "/config.txt"}) {
            zip.putNextEntry(new ZipEntry(name + file));
            zip.write((name + file).getBytes("UTF-8"));
        }
        zip.close();
        write("public_html/android_spiral/data/" + name + ".zip", bytes.toByteArray());
    }

    /** the theme's download_count as the server's theme list gives it */
    public static String downloadCount(int theme) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("style", "1"));
        JSONObject json = new JSONParser().makeHttpRequest(AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP(), "POST", params);
        return json.optJSONArray("table_spiral").optJSONObject(theme - 1).optString("download_count");
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
