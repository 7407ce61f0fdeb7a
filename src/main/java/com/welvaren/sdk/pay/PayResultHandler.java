/*
 * Handler that forwards a what == 1 message carrying a result string to
 * PayPluginLauncher.handleResult on the handler's thread, and ignores any other message.
 */
package com.welvaren.sdk.pay;

import android.os.Handler;
import android.os.Message;

class PayResultHandler extends Handler {
	final PayPluginLauncher plugin;
	
	PayResultHandler(PayPluginLauncher plugin) {
		this.plugin = plugin;
	}
	
	public void handleMessage(Message msg) {
		if (msg != null) {
			switch (msg.what) {
			case 1: {
				String str = (String) msg.obj;
				plugin.handleResult(plugin.context, str);
				break;
			}
			default:
				break;
			}
		}
	}
	
}
