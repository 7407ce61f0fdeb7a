package com.welvaren.sdk.pay;

/**
 * Implemented by the host app to receive the result of a payment.
 */
public interface PayCallback {
	
	void onPayResult(int code, String msg);
	
}
