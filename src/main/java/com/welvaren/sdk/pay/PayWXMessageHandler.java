/*
 * Handler that passes arg1 of a what == 1 message, the WeChat error code, to
 * PayWXCallbackHandler.doPayCallback on the handler's thread, and ignores other messages.
 */
package com.welvaren.sdk.pay;

import android.os.Handler;
import android.os.Message;

class PayWXMessageHandler extends Handler {
	
	final PayWXCallbackHandler callbackHandler;
	
	PayWXMessageHandler(PayWXCallbackHandler callbackHandler) {
		this.callbackHandler = callbackHandler;
	}
	public void handleMessage(Message msg) {
		if (msg != null) {
			switch (msg.what) {
			// 微信支付回调
			case 1: {
				final int errCode = msg.arg1;
				callbackHandler.doPayCallback(errCode);
				break;
			}
			default:
				break;
			}
		}
	}
	
}
