// Stand-in for the AdsMogo ad SDK (not served): the custom event platforms its callers name.
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
	AdsMogoCustomEventPlatform_1
}
