/*
 * Runnable that reports a failed H5 WeChat payment to the callback with code 201, the message and
 * the order id, then calls finishPay.
 */
package com.welvaren.sdk.pay;

class PayH5WeChatFailTask implements Runnable {

	
	final PayH5WeChat weChatPay;
	final String message;
	
	PayH5WeChatFailTask(PayH5WeChat weChatPay, String message) {
		this.weChatPay = weChatPay;
		this.message = message;
	}
	
	@Override
	public void run() {
		if (weChatPay.callback != null) {
			weChatPay.callback.onPayResult(201, message + "\uff0c\u8ba2\u5355\u53f7\uff1a "
					+ weChatPay.orderId);
		}
		// Runs even when there is no callback, so the payment is always closed.
		weChatPay.finishPay();
	}
	
}
