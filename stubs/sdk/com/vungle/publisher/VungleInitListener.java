// Stand-in for Vungle's VungleInitListener: told whether VunglePub.init succeeded.
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable exception);
}
