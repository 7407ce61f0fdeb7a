/*
 * Asks PackageManager whether the named package declares the given activity class, reading
 * NameNotFoundException as not declared.
 */
package com.welvaren.sdk.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
	
	//判断该包是否声明了该activity
	public static boolean hasActivity(Context context, String packageName, String className) {
		try {
			// Flags 0 requests no extra details, and the returned ActivityInfo is ignored because
			// only whether the lookup throws matters.
			context.getPackageManager().getActivityInfo(new ComponentName(packageName, className), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
}
