/*
 * Tests the static lookups of PayChannel, which map payment codes such as "95" and group keys such
 * as "32_33_34" to channels, groups, labels and names. Pay lists are built from bare PayItems that
 * hold only a key. Results are compared as space-joined keys, so order is checked as well as
 * content.
 */
package com.welvaren.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welvaren.sdk.base.pay2.PayItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class PayChannelTest {
	
	/**
	 * Builds a pay list whose items follow the order of the given keys.
	 */
	private static ArrayList items(String... keys) {
		ArrayList list = new ArrayList();
		for (String key : keys) {
			PayItem item = new PayItem();
			item.key = key;
			list.add(item);
		}
		return list;
	}
	
	/**
	 * Joins keys with single spaces and trims the trailing one, so "28 30" means exactly those two
	 * items in that order.
	 */
	private static String keys(ArrayList items) {
		StringBuilder sb = new StringBuilder();
		for (Object item : items) {
			sb.append(((PayItem) item).key).append(' ');
		}
		return sb.toString().trim();
	}
	
	@Test
	public void findChannelGivesIconAndLabelOfCodesAndGroupKeys() {
		PayChannel bank = PayChannel.findChannel("95");
		assertEquals("pay_icon_bank.png", bank.icon);
		assertEquals("\u7f51\u94f6", bank.label);
		PayChannel sms = PayChannel.findChannel("32_33_34");
		assertEquals("pay_icon_phone_sms.png", sms.icon);
		assertEquals("\u77ed\u4fe1\u5145\u503c", sms.label);
		// An unknown code gives null, not a fallback channel.
		assertNull(PayChannel.findChannel("999"));
	}
	
	@Test
	public void groupPayItemsMergesCodesInOrderOfFirstAppearance() {
		// Codes 29 and 52 share one group, and 28 and 30 share another. Each group sits where its
		// first code appears, so 28 puts the card group before 95, and 30 still joins it later.
		ArrayList payItems = items("29", "52", "28", "95", "30");
		ArrayList groups = PayChannel.groupPayItems(payItems);
		assertEquals(3, groups.size());
		PayGroup ali = (PayGroup) groups.get(0);
		assertEquals("29_52", ali.key);
		assertEquals(PayChannel.findChannel("29_52").label, ali.label);
		// PayItem has no equals of its own, so this checks that the group keeps the very input
		// objects.
		assertEquals(Arrays.asList(payItems.get(0), payItems.get(1)), ali.items);
		PayGroup card = (PayGroup) groups.get(1);
		// The group key also names 41, but only codes present in the list fill its items.
		assertEquals("28_30_41", card.key);
		assertEquals("28 30", keys(card.items));
		PayGroup bank = (PayGroup) groups.get(2);
		assertEquals("95", bank.key);
		assertEquals("\u7f51\u94f6", bank.label);
		assertEquals("95", keys(bank.items));
	}
	
	@Test
	public void filterPayItemsKeepsTheOrderOfItsPayType() {
		ArrayList payItems = items("32", "95", "34", "33", "29");
		// The result is 34 33 32, which matches neither the list order 32 34 33 nor the key order.
		assertEquals("34 33 32", keys(PayChannel.filterPayItems(payItems, "32_33_34")));
		assertEquals("29", keys(PayChannel.filterPayItems(payItems, "29_52")));
		assertEquals("95", keys(PayChannel.filterPayItems(payItems, "95")));
		// When none of a group's codes are present, or the key is unknown as with 81, the result
		// is an empty list, not null.
		assertTrue(PayChannel.filterPayItems(payItems, "28_30_41").isEmpty());
		assertTrue(PayChannel.filterPayItems(payItems, "81").isEmpty());
	}
	
	@Test
	public void findPayItemIgnoresCaseAndMatchesNoNullKey() {
		ArrayList payItems = items("h5", "95");
		// Matching ignores case and returns the stored item itself.
		assertSame(payItems.get(0), PayChannel.findPayItem(payItems, "H5"));
		// A null key matches nothing instead of throwing.
		assertNull(PayChannel.findPayItem(payItems, null));
	}
	
	@Test
	public void namesOfACode() {
		assertEquals("\u5b89\u5168\u652f\u4ed8", PayChannel.getDisplayName("52"));
		assertEquals(PayChannel.findChannel("95").label, PayChannel.getDisplayName("95"));
		// An unknown code gets an empty display name, while getChannelName and getGroupName fall
		// back to the input itself.
		assertEquals("", PayChannel.getDisplayName("999"));
		assertEquals("ali_plugin", PayChannel.getChannelName("52"));
		assertEquals("999", PayChannel.getChannelName("999"));
		assertEquals("card_phone", PayChannel.getGroupName("28_30_41"));
		assertEquals("999", PayChannel.getGroupName("999"));
		// toGroupKey maps a code to the key of its group, and a code that forms its own group maps
		// to itself.
		assertEquals("32_33_34", PayChannel.toGroupKey("33"));
		assertEquals("95", PayChannel.toGroupKey("95"));
		assertEquals("", PayChannel.getEmpty("95"));
	}
	
}
