package com.welvaren.sdk.pay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the H5 WeChat pay URL from the host's Activity. When nothing can open it, the failure is
 * reported through PayH5WeChatFailTask, which ends the payment.
 */
public class PayH5WeChat {
	
	final Activity activity;
	String orderId;
	PayCallback callback;
	private String payUrl;
	
	public PayH5WeChat(Activity activity) {
		this.activity = activity;
	}
	
	public void pay(String orderId, String payUrl, PayCallback callback) {
		this.orderId = orderId;
		this.payUrl = payUrl;
		this.callback = callback;
		activity.runOnUiThread(new PayH5WeChatTask(this));
	}
	
	void startPay() {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)));
		} catch (ActivityNotFoundException e) {
			activity.runOnUiThread(new PayH5WeChatFailTask(this, "\u65e0\u6cd5\u6253\u5f00\u5fae\u4fe1\u652f\u4ed8"));
		}
	}
	
	void finishPay() {
		activity.finish();
	}
	
}
