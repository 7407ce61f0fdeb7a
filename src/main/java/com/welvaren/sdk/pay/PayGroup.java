package com.welvaren.sdk.pay;

import java.util.ArrayList;

/**
 * The pay items that share one group key, with the label of that group.
 */
public class PayGroup {
	
	public String key;
	public String label;
	public ArrayList items;
	
}
