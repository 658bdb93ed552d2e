package com.badlogic.gdx.graphics;

final class am$2 implements Runnable {
    private DebugStage owner;

    am$2(DebugStage debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Printed to stdout rather than through the Gdx log.
        String version = owner.game.sdkHelper.getVersion();
        System.out.println(version);
    }
}
