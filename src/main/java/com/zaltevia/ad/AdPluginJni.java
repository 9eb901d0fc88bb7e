package com.zaltevia.ad;

/**
 * Events go to the single listener set by init, and a later init replaces it.
 */
public class AdPluginJni {
	public interface JniListener {
		void onEvent(String eventName,String json);
	}
	private static JniListener sListener =null;
    public static void init(JniListener listener) {
        sListener=listener;
    }
    public static void postEvnet(String eventName,String json){
    	// Events are dropped while no listener is set.
    	if(sListener!=null){
    		sListener.onEvent(eventName, json);
    	}
    }
}
