package com.welvaren.sdk.pay;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the errCode of WeChat's pay response to the callback. Like PayPluginLauncher, it must be
 * created on a thread that has a Looper.
 */
public class PayWXCallbackHandler {
	
	private final String orderId;
	private final PayCallback callback;
	private final Handler handler;
	
	public PayWXCallbackHandler(String orderId, PayCallback callback) {
		this.orderId = orderId;
		this.callback = callback;
		this.handler = new PayWXMessageHandler(this);
	}
	
	//微信支付回调的errCode
	public void onPayResp(int errCode) {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = errCode;
		handler.sendMessage(msg);
	}
	
	void doPayCallback(int errCode) {
		if (callback == null)
			return;
		if (errCode == 0) {
			callback.onPayResult(200, "\u8ba2\u5355\u53f7\uff1a" + orderId);
		} else if (errCode == -2) {
			callback.onPayResult(202, "\u60a8\u53d6\u6d88\u4e86\u5145\u503c");
		} else {
			callback.onPayResult(201, "\u8ba2\u5355\u53f7\uff1a" + orderId);
		}
	}
	
}
