package com.welvaren.sdk.pay;

/**
 * Reports a failure with code 201, adding the order id to the message. It then always ends the
 * payment.
 */
class PayH5WeChatFailTask implements Runnable {

	
	final PayH5WeChat chat;
	final String message;
	
	PayH5WeChatFailTask(PayH5WeChat chat, String message) {
		this.chat = chat;
		this.message = message;
	}
	
	@Override
	public void run() {
		if (chat.callback != null) {
			chat.callback.onPayResult(201, message + "\uff0c\u8ba2\u5355\u53f7\uff1a "
					+ chat.orderId);
		}
		// This runs even when no callback is set, so the payment always ends.
		chat.finishPay();
	}
	
}
