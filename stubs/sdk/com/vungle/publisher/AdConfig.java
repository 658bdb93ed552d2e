// Stand-in for Vungle's AdConfig: the play options, here only sound.
package com.vungle.publisher;

public final class AdConfig {
    private boolean soundEnabled = true;

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }
}
