package com.video.photo_editor.photospiral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.video.photo_editor.R;
import com.video.photo_editor.lib.AppConst;
import com.video.photo_editor.lib.AppUtil;
import com.video.photo_editor.lib.Util;
import com.video.photo_editor.staticclass.DialogLoading;
import com.video.photo_editor.templates.MANAGER_DATA;

import java.io.File;

/**
 * Takes the first photo in MANAGER_DATA.list_photo_link and runs image segmentation on it. The
 * foreground is saved as a PNG in the temp output folder, and the shared photo lists are replaced
 * with that single file.
 */
public class ProcessingCutActivity extends Activity {
    int witdhScreen;
    int heightScreen;
    FrameLayout layoutRoot;
    /**
     * Static, so saves are counted across activity instances. SaveFile uses it to space out
     * interstitials.
     */
    public static int count_show_ad=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#000000"));
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        if(Build.VERSION.SDK_INT!=Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        setContentView(R.layout.activity_main);
        Display display = getWindowManager().getDefaultDisplay();
        witdhScreen =  display.getWidth();  // deprecated
        heightScreen = display.getHeight();
        layoutRoot= findViewById(R.id.layoutRoot);
        layoutRoot.setBackgroundColor(Color.BLACK);
        if(MANAGER_DATA.list_photo_link.size()>0)
        {
            link_image_souce=MANAGER_DATA.list_photo_link.get(0);
        }
        else {
            // finish() only schedules the close and onCreate keeps running. The size check further
            // down returns before the bitmap load.
            Toast.makeText(this, "Select photo again!", Toast.LENGTH_SHORT).show();
            finish();
        }

        ImageView viewstock= Util.createImageView(this,0,0,witdhScreen,heightScreen);
        layoutRoot.addView(viewstock);
        Glide.with(this).load(link_image_souce).into(viewstock);
        // The analyzer is static and reused by later instances once created.
        if(mAnalyzer==null) {
            mAnalyzer = createAnalyzer();
        }
                // This dialog is dismissed in SaveFile.onPostExecute.
                DialogLoading.getNewProcess_Have_percent(this,"Processing image..",false).show();

        // Both caches are skipped, so a file replaced at the same path is decoded from disk again.
        RequestOptions requestOptions_photo = new RequestOptions() ;
        requestOptions_photo.skipMemoryCache(true);
        requestOptions_photo.diskCacheStrategy(DiskCacheStrategy.NONE);
        if(MANAGER_DATA.list_photo_link.size()==0)
        {
            DialogLoading.dimissedDialog_have_perent();
            finish();
            return;
        }
        // Requests a bitmap for a square target the width of the screen, for example 1080 by 1080.
        // The cut-out starts from onResourceReady.
        Glide.with(this).asBitmap().load(MANAGER_DATA.list_photo_link.get(0)) .apply(requestOptions_photo)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                        // Returning false lets Glide handle the failure as usual. The cut-out is
                        // not started on this path: SaveFile with no foreground closes the
                        // dialog and finishes with RESULT_CANCELED.
                        new SaveFile(null).execute();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        applyCutOut(resource);
                        return false;
                    }
                }).submit(witdhScreen,witdhScreen);
        // The ad object is static and reused across instances. It is reloaded after each close in
        // onAdClosed.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(AppConst.id_full_admob1);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("D1DEECF0AAD818126F15E801EF3B221E").build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    private static InterstitialAd mInterstitialAd;
    public String link_image_souce;
    static MLImageSegmentationAnalyzer mAnalyzer;

    /**
     * Exact model, analyzer type 0 and scene 2. applyCutOut relies on getForeground() from the
     * result this setting produces.
     */
    public MLImageSegmentationAnalyzer createAnalyzer() {
        // Create an analyzer.  You can create an analyzer using the provided customized image segmentation configuration class (MLImageSegmentationSetting).
        // 1. Create a configurator for an image segmentation analyzer.
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                // Set whether to use the accurate model. The accurate model is used, and the return result contains the mask image, original image, and grayscale image with the background removed. If not, the fast model is used, and the return result contains only the mask image.
                .setExact(true)
                // Set the image segmentation type, which can be portrait (HUMAN) or others (IMAGE).
                .setAnalyzerType(0)
                // Set which results the segmentation returns.
                .setScene(2)
                .create();

        // 2. Use the configurator to create an image segmentation analyzer.
        return MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
    }

    /**
     * The success listener clears the temp output folder, recreates the folders, then saves the
     * foreground. On a failure SaveFile gets no foreground, so the screen finishes with
     * RESULT_CANCELED.
     */
    public void applyCutOut(Bitmap bitmap) {
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        Task<MLImageSegmentation> task = mAnalyzer.asyncAnalyseFrame(frame);
        task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
            @Override
            public void onSuccess(MLImageSegmentation mlImageSegmentation) {
                try {
                    // Earlier cut-outs in the temp folder are deleted before the new file is
                    // written.
                    Util.deleteDir(new File(AppUtil.getPath_Out_Temp()));
                    AppUtil.createAllFolderIfNotExit();
                    new SaveFile(mlImageSegmentation.getForeground()).execute();
                } catch (Exception e) {
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                new SaveFile(null).execute();
            }
        });
    }

    /**
     * Saves the segmented foreground off the main thread and records in result_ok whether there
     * was one. onPostExecute turns that into RESULT_OK or RESULT_CANCELED.
     */
    public class SaveFile extends AsyncTask<Void, Void, Void> {
        Bitmap source;
        boolean result_ok;

        public SaveFile(Bitmap source) {
            this.source=source;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            DialogLoading.dimissedDialog_have_perent();
            // The counter rises once per save. When an ad is loaded, it is shown from the second
            // save on and the counter resets. For example, saves 1 and 2 show the ad at 2, and the
            // count restarts at 0.
            count_show_ad++;
            if(mInterstitialAd.isLoaded()&&count_show_ad>=2) {
                count_show_ad=0;
                mInterstitialAd.show();
                // The listener is set after show(). The activity closes, with its result, only in
                // onAdClosed, which also requests the next ad.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when when the interstitial ad is closed.
                        AdRequest adRequest = new AdRequest.Builder().addTestDevice("D1DEECF0AAD818126F15E801EF3B221E").build();
                        mInterstitialAd.loadAd(adRequest);
                        if(result_ok) {
                            Intent intent=new Intent();
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                        else {
                            Intent intent=new Intent();
                            setResult(RESULT_CANCELED,intent);
                            finish();
                        }
                    }
                });
            }else {
                if(result_ok) {
                    Intent intent=new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
                else {
                    Intent intent=new Intent();
                    setResult(RESULT_CANCELED,intent);
                    finish();
                }
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (source != null) {
                    // The file name is Util.createNameTime() followed by "body.png", placed in the
                    // temp output folder.
                    String name = Util.createNameTime() + "body.png";

                    Util.savePhotoBitmapFullPaht(source, AppUtil.getPath_Out_Temp(), name);
                    String path_auto_cut_out = AppUtil.getPath_Out_Temp() + "/" + name;
                    // Both lists are cleared and refilled together, so index 0 holds the matching
                    // path and bitmap.
                    MANAGER_DATA.list_photo_link.clear();
                    MANAGER_DATA.list_bitmap_photo_link.clear();
                    MANAGER_DATA.list_photo_link.add(path_auto_cut_out);
                    MANAGER_DATA.list_bitmap_photo_link.add(source);
                    // The same bitmap object also becomes maskBody_Ogrinal.
                    MANAGER_DATA.maskBody_Ogrinal=source;
                    result_ok=true;
            } else
                result_ok=false;
            return null;
        }
    }
}
