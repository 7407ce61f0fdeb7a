/*
 * Plain holder that pairs an integer amount with a description text.
 */
package com.welvaren.sdk.pay;

public class PayMoneyInfo {
	
	public int money;
	public String description;
	
}
