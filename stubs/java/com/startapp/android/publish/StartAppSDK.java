/*
 * Stand-in for the StartApp ads SDK's set-up. Plain: it contacts nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String appId, boolean returnAds) {
	}
}
