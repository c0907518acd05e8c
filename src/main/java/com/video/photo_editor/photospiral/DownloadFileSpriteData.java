/*
 * Downloads an effect archive from a URL into the effect source folder on a background thread,
 * shows percent progress on a ring, then unzips the archive and deletes it.
 * DownloadTransperentActivity creates and runs the task. cancelDow sets flag_cancel, which the
 * copy loop checks after each chunk it reads. finishdownload holds the outcome: only an
 * uncancelled copy sets it true, and any exception resets it. onPostExecute reads it and either
 * calls downloadFinish(name) on the activity or shows a toast and deletes the effect folder.
 */
package com.video.photo_editor.photospiral;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.video.photo_editor.lib.AppUtil;
import com.video.photo_editor.lib.CircleProgressBar;
import com.video.photo_editor.lib.Util;
import com.video.photo_editor.templates.UpdateDownloadCount;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileSpriteData extends AsyncTask<Void, String, Void> {
    DownloadTransperentActivity mContext;
    CircleProgressBar circleProgressBar;
    String urlString;
    String name;
    boolean flag_cancel = false;
    /**
     * True only after the byte copy ends without a cancel; reset in the constructor, onPreExecute,
     * cancelDow and on any exception, and read by isFinish and onPostExecute.
     */
    boolean finishdownload;

    public DownloadFileSpriteData(DownloadTransperentActivity mContext, CircleProgressBar circleProgressBar, String urlString, String name) {
        this.circleProgressBar = circleProgressBar;
        this.urlString = urlString;
        this.mContext = mContext;
        this.name = name;
        AppUtil.createAllFolderIfNotExit();
        finishdownload=false;
        circleProgressBar.setText("0");
    }

    public boolean isFinish() {
        return finishdownload;
    }

    /**
     * Both paths are made canonical, which removes "." and ".." parts, and the file path must then
     * start with the base plus a separator. For example, with base /a/b, the path /a/b/x.ip
     * passes, while /a/bc/x.ip and /a/b itself fail. An IOException counts as outside.
     */
    private static boolean isInsideFolder(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String filePath = new File(path).getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Sets the flag the copy loop polls and asks AsyncTask to cancel with interruption; after a
     * cancel, AsyncTask calls onCancelled instead of onPostExecute.
     */
    public void cancelDow() {
        finishdownload=false;
        flag_cancel = true;
        this.cancel(true);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        finishdownload=false;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // A null name, or a name whose .ip file would resolve outside the effect folder, ends
            // the task before any network access, so onPostExecute reports a failure.
            if (name == null || !isInsideFolder(AppUtil.getPath_source_effect(), AppUtil.getPath_source_effect() + "/" + name + ".ip")) {
                finishdownload = false;
                return null;
            }
            // Only spaces are escaped; any other character in the link reaches URL as it is.
            this.urlString = this.urlString.replace(" ", "%20");
            URL url = new URL(this.urlString);
            URLConnection conexion = url.openConnection();
            conexion.connect();
            // The length is -1 when the server sends none; progress is then never published, but
            // the copy still runs.
            int lenghtOfFile = conexion.getContentLength();
            InputStream input = new BufferedInputStream(url.openStream(), 32768);
            Util.createDirIfNotExistsFullPaht(AppUtil.getPath_source_effect());
            String path = AppUtil.getPath_source_effect() + "/" + name + ".ip";
            OutputStream output = new FileOutputStream(path);
            // A 1 MiB buffer; a read may fill less than that, and only count bytes are written.
            byte data[] = new byte[1024 * 1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // Checked after the read, so a cancel drops the chunk just read without writing
                // it.
                if (finishdownload || flag_cancel)
                    break;
                total += count;
                if (lenghtOfFile > 0) {
                    // total is a long, so the multiply by 100 doesn't overflow int: 512000 of
                    // 2048000 bytes gives 25.
                    int progress = (int) ((total * 100) / lenghtOfFile);
                    publishProgress("" + progress);
                }
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            // After a cancel, finishdownload stays false, so the partial archive and the example
            // video folder are deleted; otherwise the archive is unzipped into the source folder
            // and then removed.
            if(flag_cancel==false) {
                finishdownload = true;
            }
            if (finishdownload == false) {
                String path_effect_video = AppUtil.getPath_source_effect_video_example(name);
                Util.deleteDir(new File(path_effect_video));
                Util.deleteDir(new File(path));
            } else
                {
                    // A marker that onProgressUpdate skips instead of parsing it as a number.
                    publishProgress("unzip..99");
                    Util.unzip(path,AppUtil.getPath_source_effect());
                    Util.deleteDir(new File(path));
                }

        } catch (Exception e) {
            finishdownload = false;
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        try {
            // Percent strings arrive as whole numbers such as "25"; anything that fails to parse
            // fills the ring to 100.
            if (progress[0].equals("unzip..99") == false) {
                String value=progress[0];
                // Labels longer than five characters are cut to four, but the progress value still
                // parses the uncut string.
                if(value.length()>5)
                {
                    value=value.substring(0,4);
                }
                circleProgressBar.setText(value);
                circleProgressBar.setProgress(Integer.parseInt(progress[0]));
            }
        } catch (NumberFormatException ex) {
            circleProgressBar.setProgress(100.0F);
        } catch (Exception ex) {
            circleProgressBar.setProgress(100.0F);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            // On success the download is counted, the ring is hidden and the name goes to the
            // activity, which sets its result and finishes.
            if (finishdownload == true) {
                new UpdateDownloadCount(name).execute();
                if(circleProgressBar!=null)
                {
                    circleProgressBar.setVisibility(View.INVISIBLE);
                }
                mContext.downloadFinish(name);
            } else {
                Toast.makeText(mContext, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();
                // On failure the effect folder for this name is deleted at once and again on a
                // separate thread, and only when it resolves inside the source folder.
                if (name != null && isInsideFolder(AppUtil.getPath_source_effect(), AppUtil.getPath_source_effect(name))) {
                    final String linkFull = AppUtil.getPath_source_effect(name);
                    Util.deleteDir(new File(linkFull));
                    new Thread() {
                        @Override
                        public void run() {
                            Util.deleteDir(new File(linkFull));
                        }
                    }.start();
                }
                if(circleProgressBar!=null)
                {
                    circleProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception ex) {
            Log.e("xx",""+ex.getMessage());
        }
    }
}
