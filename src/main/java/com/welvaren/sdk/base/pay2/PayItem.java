package com.welvaren.sdk.base.pay2;

/**
 * One pay item of the host's pay list, keyed by its payment code.
 */
public class PayItem {
	
	public String key;
	
}
