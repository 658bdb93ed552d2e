package com.badlogic.gdx.graphics;

final class am$1 implements Runnable {
    am$1(DebugStage debugStage) {
    }

    @Override
    public final void run() {
        // Only a request; the JVM may ignore it.
        System.gc();
    }
}
