/*
 * Android ad backend. The constructor reads the AdMob and Vungle ids from game.config, initialises
 * both SDKs and registers a listener that tracks whether a rewarded video is available. Each
 * public method first hops to the activity's UI thread before touching an SDK. Any result that
 * affects the game is posted back to the libGDX render thread with Gdx.app.postRunnable.
 * Rewarded-video state flows into game.sdkHelper.adController (rewardReady and grantVideoReward)
 * and out to the main stage's panels and tips. pause, resume and dispose forward the libGDX
 * lifecycle to the Vungle SDK.
 */
package com.badlogic.gdx.graphics;

import android.app.Activity;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

/**
 * Wraps an interstitial ad and a rewarded video ad; every SDK call is posted to the activity's UI
 * thread.
 */
public final class AndroidAdProvider extends GameHolder implements LifecycleListener, AdProvider {
  InterstitialAd interstitial;
  VunglePub vungle;
  /**
   * Vungle event listener. It is attached in the constructor right after init is requested, and it
   * drives rewardReady and the video reward.
   */
  private VungleAdEventListener vungleListener = new VungleAdEventListener() {
    @Override
    public void onAdAvailabilityUpdate(String placementId, boolean adAvailable) {
      GameAssets.log.info("onAdAvailabilityUpdate:" + adAvailable);
      // Stores availability for the game and then asks the main stage to react to it.
      game.sdkHelper.adController.rewardReady = adAvailable;
      game.mainStage.refreshPanels();
    }

    @Override
    public void onAdEnd(String placementId, boolean complete, boolean didDownload) {
      GameAssets.log.info("vungle onAdEnd:" + complete);
      GameAssets.log.info("vungle onAdEnd:" + placementId);
      // The completion handler runs only for fully watched videos, and it is posted to the libGDX
      // render thread because SDK callbacks arrive outside it.
      if (complete) {
        Gdx.app.postRunnable(new Runnable() {
          @Override
          public void run() {
            game.sdkHelper.adController.grantVideoReward();
          }
        });
      }
    }

    @Override
    public void onAdStart(String placementId) {
    }

    @Override
    public void onUnableToPlayAd(String placementId, String reason) {
    }
  };
  private Activity activity;
  private String admobAppId;
  private String interstitialId;
  private String vungleAppId;
  /**
   * The single placement id used to init, load, check and play the rewarded video.
   */
  String placement;

  public AndroidAdProvider(Activity activity) {
    this.activity = activity;
    // From here on Gdx.app logging is silenced, including GameAssets.log output routed through it.
    Gdx.app.setLogLevel(Application.LOG_NONE);
    // All four ids are read up front and used immediately below, so the config must hold them
    // before this object is built.
    admobAppId = game.config.getString("admob_appid");
    interstitialId = game.config.getString("admob_full");
    vungleAppId = game.config.getString("vungle_appid");
    placement = game.config.getString("vungle_place");
    GameAssets.log.info("android ad init!");
    GameAssets.log.info("vungle_appid:" + vungleAppId);
    GameAssets.log.info("vungle_place:" + placement);
    // initialize
    MobileAds.initialize(activity, admobAppId);

    // ad unit id for interstitial
    interstitial = new InterstitialAd(activity);
    interstitial.setAdUnitId(interstitialId);
    // The Vungle SDK is used through its process-wide instance.
    vungle = VunglePub.getInstance();
    VungleInitListener initListener = new VungleInitListener() {
      @Override
      public void onFailure(Throwable exception) {
        GameAssets.log.info("vungle init Failure!");
        // A failed init leaves no video, so the availability flag is cleared.
        game.sdkHelper.adController.rewardReady = false;
      }

      @Override
      public void onSuccess() {
        GameAssets.log.info("vungle init Success!");
        // Loading starts only after init succeeds, for the single placement registered below.
        vungle.loadAd(placement);
      }
    };
    // Init only registers the placement. The first load is requested later, in the init listener's
    // onSuccess.
    vungle.init(activity, vungleAppId, new String[] { placement }, initListener);
    // From here on, availability updates and video-end events reach vungleListener.
    vungle.clearAndSetEventListeners(vungleListener);
    // This object becomes a lifecycle listener only after construction, so the first resume is
    // forwarded here.
    resume();
  }

  /**
   * Requests an interstitial only when none is loading or loaded, so repeated calls do not restart
   * a pending request.
   */
  @Override
  public final void loadInterstitial() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Interstitial ad is not loading or loaded.
        if (!interstitial.isLoading() && !interstitial.isLoaded()) {
          AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
          interstitial.loadAd(adRequest);
        }
      }
    });
  }

  /**
   * Shows the interstitial only if one has finished loading; otherwise it just logs.
   */
  @Override
  public final void showInterstitial() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // isLoaded stays false while a request is pending, so a call made right after
        // loadInterstitial logs instead of showing until that load finishes.
        if (interstitial != null && interstitial.isLoaded()) {
          interstitial.show();
        } else {
          GameAssets.log.info( "Interstitial 没有准备好.");
        }
      }
    });
  }
  
  /**
   * Plays the video when playable, with sound following GameAssets.settings.isSoundEnabled(); otherwise the game is told on
   * the render thread.
   */
  @Override
  public final void playVideo() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Playability is asked of the SDK at call time and does not consult the rewardReady flag.
        if(vungle.isAdPlayable(placement)) {
          AdConfig adConfig = vungle.getGlobalAdConfig();
          adConfig.setSoundEnabled(GameAssets.settings.isSoundEnabled());
          vungle.playAd(placement, adConfig);
        }else {
          Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
              game.mainStage.showTip("没有广告");
            }
          });
        }
      }
    });
  }
  
  /**
   * Only detaches the event listeners. The SDK itself is not shut down here.
   */
  @Override
  public final void dispose() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (vungle != null) {
          vungle.clearEventListeners();
        }
      }
    });
  }
  
  @Override
  public final void pause() {
    // Lifecycle calls reach the SDK through the same UI-thread hop as the ad calls. The null check
    // covers a call arriving before vungle has been assigned.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (vungle != null) {
          vungle.onPause();
        }
      }
    });
  }

  @Override
  public final void resume() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (vungle != null) {
          vungle.onResume();
        }
      }
    });
  }

}
