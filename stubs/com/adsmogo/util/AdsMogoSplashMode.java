// Stand-in for the AdsMogo ad SDK (not served): the splash modes its callers name.
package com.adsmogo.util;

public enum AdsMogoSplashMode {
	FULLSCREEN
}
