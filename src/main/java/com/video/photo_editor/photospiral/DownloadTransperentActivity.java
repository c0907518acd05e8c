/*
 * Shows a progress ring while DownloadFileSpriteData fetches the effect named by the "source_link"
 * extra, then stores that name in MANAGER_DATA.name_effect and finishes with RESULT_OK. onCreate
 * builds the ring and starts the task, and the task calls downloadFinish on success. A static
 * counter shared by all instances requests an interstitial on every third launch. On those
 * launches downloadFinish shows the ad if it has loaded and finishes only after the ad closes or
 * fails to show; on any other launch it finishes at once.
 */
package com.video.photo_editor.photospiral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.video.photo_editor.R;
import com.video.photo_editor.lib.AppConst;
import com.video.photo_editor.lib.AppUtil;
import com.video.photo_editor.lib.CircleProgressBar;
import com.video.photo_editor.templates.MANAGER_DATA;

public class DownloadTransperentActivity extends Activity {
    DownloadFileSpriteData downloadTask;
    int witdhScreen;
    int heightScreen;
    FrameLayout layoutRoot;
    CircleProgressBar circleProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Status bar styling is applied only on API 21 and above; any exception is printed and
            // the layout still loads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.parseColor("#ffffff"));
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
        // The ring is sized from the screen width and added to layoutRoot, and the download task
        // updates its text and progress.
        circleProgressBar=CircleProgressBar.addPercentRing(this,layoutRoot,witdhScreen);
        String link_down= getIntent().getStringExtra("source_link");
        // The extra is used twice: it is mapped to a server URL here, and it is passed below as
        // the file name, which the task checks against the effect folder.
        String link_effect= AppUtil.getURL_SEVER_DATA_LIB_THEME_Spiral(link_down);

        if(downloadTask!=null&&downloadTask.isFinish()==false)
        {
            downloadTask.cancelDow();
        }
        downloadTask=new DownloadFileSpriteData(this,circleProgressBar,link_effect,link_down);
        downloadTask.execute();
        // count_ad is static, so it counts launches across instances in the process: launches 3, 6
        // and 9 request an ad.
        count_ad++;
        if(count_ad%3==0)
        {
            loadAdmob();
        }
    }
    /**
     * Loading is asynchronous, and mInterstitialAd stays null until onAdLoaded runs, so a download
     * that finishes first skips the ad.
     */
    public void loadAdmob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,AppConst.id_full_admob1, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        mInterstitialAd = null;
                    }
                });

    }
    private InterstitialAd mInterstitialAd;
    static int count_ad=0;
    public void downloadFinish(String name)
    {
        // Both conditions use the same static count, so the ad shows only on a launch that
        // requested it and whose load has already completed.
        if(mInterstitialAd!=null&&count_ad%3==0)
        {
            mInterstitialAd.show(DownloadTransperentActivity.this);
            // The callback is attached after show(). Closing the activity happens only in
            // onAdDismissedFullScreenContent, which a failed show calls too.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    MANAGER_DATA.name_effect=name;
                    // An empty Intent with RESULT_OK; the caller gets the effect name from
                    // MANAGER_DATA.name_effect, not from extras.
                    Intent result=new Intent();
                    setResult(RESULT_OK,result);
                    finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mInterstitialAd = null;
                }
            });
        }
        else {
            // Same result path as the ad's dismiss callback, used when no ad is shown.
            MANAGER_DATA.name_effect = name;
            Intent result = new Intent();
            setResult(RESULT_OK, result);
            finish();
        }
    }

}
