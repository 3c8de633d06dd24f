/*
 * Shows a splash screen, preloads an interstitial ad and, after a 9000 ms delay, checks whether
 * mobile data or Wi-Fi is connected before moving on to IntroA. A single Handler runs the delayed
 * check, and when there is no connection the same Runnable is posted again, so checks repeat until
 * a network connects or the activity is destroyed. The ad listener starts a new load each time an
 * ad is closed. Once connected, the activity starts IntroA and finishes itself, then shows the ad
 * only if it has already loaded.
 */
package free.leba.recharge.mobile;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashA extends AppCompatActivity {

    /**
     * Delay in milliseconds, used both for the first check and for every retry; it is static and
     * not final, so a changed value applies to every later post.
     */
    private static int SPLASH_TIME_OUT = 9000;
    private InterstitialAd interstitialAd;
    /**
     * Built when the activity is constructed on the main thread, so posted Runnables run on the UI
     * thread; it is kept as a field so onDestroy can clear the same queue.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Loading again on close means a later isLoaded check can succeed with a new ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                SplashA.this.requestNewInterstitial();
            }
        });

        // The first load starts now, so it has the whole delay to finish before the check may show
        // it.
        requestNewInterstitial();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // Either network type may be missing on some devices
                NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // A null NetworkInfo counts as not connected, and so does any state other than
                // CONNECTED, for example CONNECTING.
                boolean mobileConnected = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
                boolean wifiConnected = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
                // With no connection, a toast appears, this activity stays open and the check runs
                // again after the same delay.
                if (!mobileConnected && !wifiConnected) {

                    Toast.makeText(SplashA.this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
                    handler.postDelayed(this, SPLASH_TIME_OUT);
                } else {
                    // This method will be executed once the timer is over
                    Intent i = new Intent(SplashA.this, IntroA.class);
                    startActivity(i);

                    // close this activity
                    finish();

                     // If the ad has not loaded yet, the user reaches IntroA without one, and no
                     // further attempt to show it is made from here.
                     if (interstitialAd.isLoaded()) {
                         interstitialAd.show();
                     }
                }
                }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash cancels the pending check, so IntroA does not open afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Builds a request with default settings and loads it into the single interstitial; it is
     * called once from onCreate and again from onAdClosed after each dismissal.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }
}
