/*
 * Measures wall-clock milliseconds between construction and a later logElapsed call, and writes
 * them with the given label to a shared logger.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * 计算一段代码执行的时间
 */
public final class ElapsedTimer {
    private static final Logger LOG;
    private String label;
    private long startTime;

    static {
        // The DEBUG level lets the info call in logElapsed through.
        LOG = new Logger("Tick", Logger.DEBUG);
    }

    /**
     * Timing starts here. Each call to logElapsed() logs the time elapsed since construction.
     */
    public ElapsedTimer(String label) {
        this.label = label;
        startTime = TimeUtils.millis();
    }


    /**
     * 结束并记录时间
     */
    public final void logElapsed() {
        long elapsed = TimeUtils.timeSinceMillis(startTime);
        LOG.info(label + " - 用时 " + elapsed + " 毫秒");
    }
}
