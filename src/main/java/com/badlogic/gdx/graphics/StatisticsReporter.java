/*
 * Logs each statistics event through GameAssets.log and forwards it to the listener when one is
 * set; with no listener, events are only logged.
 */
package com.badlogic.gdx.graphics;

public final class StatisticsReporter extends GameHolder {
	private StatsListener listener;

    public final void setListener(StatsListener listener){
        this.listener = listener;
    }
    public final void logEvent(String key){
    	GameAssets.log.info("统计：" + key);
        if(listener != null) {
            listener.logEvent(key);
        }
    }

    public final void logEvent(String key,Object content){
    	GameAssets.log.info("统计：" + key + ":" + content);
        if(listener != null) {
            listener.logEvent(key,content);
        }
    }

}
