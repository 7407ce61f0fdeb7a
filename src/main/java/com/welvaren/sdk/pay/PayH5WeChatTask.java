package com.welvaren.sdk.pay;

/**
 * Wraps weChatPay.startPay() in a Runnable so it can be posted to run on another thread.
 */
class PayH5WeChatTask implements Runnable {
	
	final PayH5WeChat weChatPay;
	
	PayH5WeChatTask(PayH5WeChat weChatPay) {
		this.weChatPay = weChatPay;
	}

	@Override
	public void run() {
		weChatPay.startPay();
	}

}
