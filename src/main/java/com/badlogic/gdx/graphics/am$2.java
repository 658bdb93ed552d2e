package com.badlogic.gdx.graphics;

final class am$2 implements Runnable {
    private am owner;

    am$2(am debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Printed to stdout rather than through the Gdx log.
        String version = owner.game.sdkHelper.getVersion();
        System.out.println(version);
    }
}
