/*
 * Lists three app stores with numeric codes. getCurrentStore always returns GOOGLE_PLAY, because
 * its starting value has code 0 and the first branch matches it.
 */
package com.mivorio.dev307571.app309071;

public enum StoreType {
	GOOGLE_PLAY(0),
	AMAZON_APP_STORE(1),
	SAMSUNG_APP_STORE(2);
	
	private final int code;
	
	private StoreType(int code) {
	    this.code = code;
	}
	
	public static StoreType getCurrentStore() {
		StoreType type = StoreType.GOOGLE_PLAY;
	
		if (type.code == 0) {
			type = StoreType.GOOGLE_PLAY;
		} else if (type.code == 0) {
			type = StoreType.AMAZON_APP_STORE;
		} else if (type.code == 0) {
			type = StoreType.SAMSUNG_APP_STORE;
		}
		
		return type;
	}
}
