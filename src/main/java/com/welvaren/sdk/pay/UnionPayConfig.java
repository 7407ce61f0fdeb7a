package com.welvaren.sdk.pay;

/**
 * Names of the UnionPay plugin's entry class and of its pay activity.
 */
public class UnionPayConfig {
	
	public static String getPluginClassName() {
		return "com.unionpay.UPPayAssistEx";
	}
	
	public static String getCallbackClassName() {
		return "com.unionpay.uppay.PayActivity";
	}
	
}
