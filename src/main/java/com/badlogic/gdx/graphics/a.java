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
public final class a extends at implements LifecycleListener, cu {
  InterstitialAd b;
  VunglePub h;
  private VungleAdEventListener i = new VungleAdEventListener() {
    @Override
    public void onAdAvailabilityUpdate(String placementId, boolean adAvailable) {
      af.h.info("onAdAvailabilityUpdate:" + adAvailable);
      // Stores availability for the game and then asks f.d to react to it.
      f.g.a.a = adAvailable;
      f.d.f();
    }

    @Override
    public void onAdEnd(String placementId, boolean complete, boolean didDownload) {
      af.h.info("vungle onAdEnd:" + complete);
      af.h.info("vungle onAdEnd:" + placementId);
      // The completion handler runs only for fully watched videos, and it is posted to the libGDX
      // render thread because SDK callbacks arrive outside it.
      if (complete) {
        Gdx.app.postRunnable(new Runnable() {
          @Override
          public void run() {
            f.g.a.e();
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
  private Activity a;
  private String c;
  private String d;
  private String e;
  String g;

  public a(Activity activity) {
    this.a = activity;
    // From here on Gdx.app logging is silenced, including af.h output routed through it.
    Gdx.app.setLogLevel(Application.LOG_NONE);
    c = f.f.getString("admob_appid");
    d = f.f.getString("admob_full");
    e = f.f.getString("vungle_appid");
    g = f.f.getString("vungle_place");
    af.h.info("android ad init!");
    af.h.info("vungle_appid:" + e);
    af.h.info("vungle_place:" + g);
    // initialize
    MobileAds.initialize(activity, c);

    // ad unit id for interstitial
    b = new InterstitialAd(activity);
    b.setAdUnitId(d);
    h = VunglePub.getInstance();
    VungleInitListener initListener = new VungleInitListener() {
      @Override
      public void onFailure(Throwable exception) {
        af.h.info("vungle init Failure!");
        // A failed init leaves no video, so the availability flag is cleared.
        f.g.a.a = false;
      }

      @Override
      public void onSuccess() {
        af.h.info("vungle init Success!");
        // Loading starts only after init succeeds, for the single placement registered below.
        h.loadAd(g);
      }
    };
    h.init(activity, e, new String[] { g }, initListener);
    h.clearAndSetEventListeners(i);
    // This object becomes a lifecycle listener only after construction, so the first resume is
    // forwarded here.
    resume();
  }

  /**
   * Requests an interstitial only when none is loading or loaded, so repeated calls do not restart
   * a pending request.
   */
  @Override
  public final void a() {
    a.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Interstitial ad is not loading or loaded.
        if (!b.isLoading() && !b.isLoaded()) {
          AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
          b.loadAd(adRequest);
        }
      }
    });
  }

  /**
   * Shows the interstitial only if one has finished loading; otherwise it just logs.
   */
  @Override
  public final void b() {
    a.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (b != null && b.isLoaded()) {
          b.show();
        } else {
          af.h.info( "Interstitial 没有准备好.");
        }
      }
    });
  }
  
  /**
   * Plays the video when playable, with sound following af.f.f(); otherwise the game is told on
   * the render thread.
   */
  @Override
  public final void c() {
    a.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if(h.isAdPlayable(g)) {
          AdConfig config = h.getGlobalAdConfig();
          config.setSoundEnabled(af.f.f());
          h.playAd(g, config);
        }else {
          Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
              f.d.a("没有广告");
            }
          });
        }
      }
    });
  }
  
  @Override
  public final void dispose() {
    a.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (h != null) {
          h.clearEventListeners();
        }
      }
    });
  }
  
  @Override
  public final void pause() {
    a.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (h != null) {
          h.onPause();
        }
      }
    });
  }

  @Override
  public final void resume() {
    a.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (h != null) {
          h.onResume();
        }
      }
    });
  }

}
