package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * 计算一段代码执行的时间
 */
public final class ElapsedTimer {
    private static final Logger a;
    private String b;
    private long c;

    static {
        a = (new Logger("Tick", 3));
    }

    /**
     * Timing starts here. Each call to logElapsed() logs the time elapsed since construction.
     */
    public ElapsedTimer(String label) {
        this.b = label;
        c = TimeUtils.millis();
    }


    /**
     * 结束并记录时间
     */
    public final void logElapsed() {
        long elapsed = TimeUtils.timeSinceMillis(c);
        a.info(b + " - 用时 " + elapsed + " 毫秒");
    }
}
