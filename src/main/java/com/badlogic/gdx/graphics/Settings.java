/*
 * Plays looping music and one-shot sounds from EnhancedAssetManager, loading each asset
 * synchronously on first use. Both flags start false. enableSound and disableSound gate sounds,
 * while pauseMusic and resumeMusic flip the music flag and pause or restart the current track,
 * replaying lastMusicPath when there is none.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class Settings {
    private EnhancedAssetManager resources;
    private String lastMusicPath;
    private Music music;
    private boolean soundEnabled = false;
    private boolean musicEnabled = false;

    public Settings(EnhancedAssetManager resources) {
        this.resources = resources;
    }

    public void disableSound() { soundEnabled = false; }

    public void playMusic(String path) {
        // The path is remembered even while music is off, so resumeMusic can start it later. A paused
        // track that another path replaces is dropped, so resumeMusic does not play the old one.
        if (!musicEnabled && music != null && !path.equals(lastMusicPath)) {
            music.stop();
            music = null;
        }
        lastMusicPath = path;
        if (musicEnabled) {
            // finishLoading blocks until the asset is ready, so the get below finds it.
            if (!resources.isLoaded(path, Music.class)) {
                resources.load(path, Music.class);
                resources.finishLoading();
            }
            Music newMusic = resources.get(path, Music.class);
            // Only a different track is stopped; replaying the current path gets the same Music
            // object back.
            if (music != null && music.isPlaying() && music != newMusic) {
                music.stop();
            }
            newMusic.setVolume(1.0F);
            newMusic.setLooping(true);
            newMusic.play();
            music = newMusic;
        }
    }

    public void enableSound() { soundEnabled  = true; }

    public void playSound(String path) {
        if (soundEnabled) {
            if (resources.isLoaded(path, Sound.class)) {
                Sound sound = this.resources.get(path, Sound.class);
                sound.play();
            } else {
                // A sound that is not yet loaded is only loaded on this call, not played; it plays
                // from the next call on.
                resources.load(path, Sound.class);
                resources.finishLoading();
            }
        }
    }

    public void pauseMusic() {
        musicEnabled = false;
        if (music != null && music.isPlaying()) {
            music.pause();
        }
    }

    public void resumeMusic() {
        musicEnabled = true;
        // When the current track is already playing, or none exists, the else branch runs
        // playMusic for the remembered path.
        if (music != null && !music.isPlaying()) {
            music.play();
        } else if (lastMusicPath != null) {
            playMusic(lastMusicPath);
        }
    }

    public boolean isSoundEnabled() { return soundEnabled; }

    public boolean isMusicEnabled() { return musicEnabled; }

}
