package com.welvaren.sdk.pay;

/**
 * Wraps chat.startPay() in a Runnable so it can be posted to run on another thread.
 */
class PayH5WeChatTask implements Runnable {
	
	final PayH5WeChat chat;
	
	PayH5WeChatTask(PayH5WeChat chat) {
		this.chat = chat;
	}

	@Override
	public void run() {
		chat.startPay();
	}

}
