/*
 * Maps numeric payment keys to display data (an icon file name and a label), to short internal
 * names and to group names, and turns a flat list of PayItems into PayGroups. Each lookup table is
 * a static HashMap built on the first call of its getter and reused after that. toGroupKey folds
 * keys 29/52, 28/30/41 and 32/33/34 into combined group keys. groupPayItems uses toGroupKey and
 * findChannel to build the groups, and filterPayItems goes the other way, expanding a group key
 * back into its member items. getDisplayName falls back to findChannel's label, while
 * getChannelName and getGroupName fall back to the key itself.
 */
package com.welvaren.sdk.pay;

import com.welvaren.sdk.base.pay2.PayItem;

import java.util.ArrayList;
import java.util.HashMap;

public class PayChannel {
	
	//支付方式
	private static HashMap channels = null;
	//支付方式中文
	private static HashMap displayNames = null;
	//支付方式key对应的名称
	private static HashMap channelKeys = null;
	//支付方式group对应的名称
	private static HashMap groupKeys = null;
	/**
	 * Display text shown for the channel; groupPayItems copies it into the group's label.
	 */
	public String label;
	/**
	 * Image file name for the channel.
	 */
	public String icon;
	
	/**
	 * Package-private, so only this package creates channels; the icon comes first in the
	 * parameters, which is the reverse of the field order.
	 */
	PayChannel(String icon, String label) {
		this.label = label;
		this.icon = icon;
	}
	
	//根据支付方式key，查找支付方式详细信息
	public static PayChannel findChannel(String key) {
		// Filled once on the first call; every later call reads the same map.
		if (channels == null) {
			channels = new HashMap();
			channels.put("520", new PayChannel("pay_icon_ali.png","\u652f\u4ed8\u5b9d"));
			channels.put("29", new PayChannel("pay_icon_ali.png","\u652f\u4ed8\u5b9d"));
			channels.put("52", new PayChannel("pay_icon_ali.png","\u652f\u4ed8\u5b9d\u5b89\u5168\u5145\u503c"));
			channels.put("28", new PayChannel("pay_icon_phone_card.png","\u79fb\u52a8\u5145\u503c\u5361"));
			channels.put("30", new PayChannel("pay_icon_phone_card.png","\u8054\u901a\u5145\u503c\u5361"));
			channels.put("41", new PayChannel("pay_icon_phone_card.png","\u7535\u4fe1\u5145\u503c\u5361"));
			channels.put("31", new PayChannel("pay_icon_phone_card.png","\u624b\u673a\u5145\u503c\u5361"));
			channels.put("43", new PayChannel("pay_icon_tencent.png","\u8d22\u4ed8\u901a"));
			channels.put("95", new PayChannel("pay_icon_bank.png","\u7f51\u94f6"));
			channels.put("20", new PayChannel("pay_icon_ssjj_card.png","4399\u4e00\u5361\u901a"));
			channels.put("96", new PayChannel("pay_icon_exchange.png","\u624b\u6e38\u5e01\u5151\u6362"));
			channels.put("65", new PayChannel("pay_icon_exchange.png","\u6e38\u5e01\u5151\u6362"));
			channels.put("110", new PayChannel("pay_icon_exchange.png","\u6e38\u620f\u76d2\u6e38\u5e01"));
			channels.put("81", new PayChannel("pay_icon_union.png","\u94f6\u884c\u5361"));
			channels.put("86", new PayChannel("pay_icon_union.png","\u4fe1\u7528\u5361"));
			channels.put("78", new PayChannel("pay_icon_mo9.png","\u5148\u73a9\u540e\u4ed8"));
			channels.put("34", new PayChannel("pay_icon_phone_sms.png","\u79fb\u52a8\u77ed\u4fe1\u5145\u503c"));
			channels.put("33", new PayChannel("pay_icon_phone_sms.png","\u8054\u901a\u77ed\u4fe1\u5145\u503c"));
			channels.put("32", new PayChannel("pay_icon_phone_sms.png","\u7535\u4fe1\u77ed\u4fe1\u5145\u503c"));
			channels.put("104", new PayChannel("pay_icon_bank.png","\u4eba\u5de5\u5145\u503c"));
			channels.put("87", new PayChannel("pay_icon_bank.png","\u5fae\u4fe1\u652f\u4ed8"));
			channels.put("101", new PayChannel("pay_icon_bank.png","QQ\u94b1\u5305"));
			channels.put("70", new PayChannel("pay_icon_bank.png","\u5fae\u4fe1\u652f\u4ed8"));
			//PayGroup 合并的group_key
			channels.put("29_52", new PayChannel("pay_icon_ali.png","\u652f\u4ed8\u5b9d"));
			channels.put("28_30_41", new PayChannel("pay_icon_phone_card.png","\u624b\u673a\u5145\u503c\u5361"));
			// Putting "31" again replaces the earlier entry with the same icon and label, so
			// lookups do not change.
			channels.put("31", new PayChannel("pay_icon_phone_card.png","\u624b\u673a\u5145\u503c\u5361"));
			channels.put("32_33_34", new PayChannel("pay_icon_phone_sms.png","\u77ed\u4fe1\u5145\u503c"));
			// "222" appears only in this table, so getChannelName("222") and getGroupName("222")
			// both return "222".
			channels.put("222", new PayChannel("pay_icon_computer.png","\u7535\u8111\u5145\u503c"));
		}
		// Returns null for any key not in the table, and null for a null key, since HashMap
		// accepts null keys.
		return (PayChannel) channels.get(key);
	}
	
	//将PayItems 整理成 PayGroup
	//pay_item 支付编码 粒度较细
	//pay_group 支付编码 粒度较粗 
	public static ArrayList groupPayItems(ArrayList payItems) {
		// The result list keeps groups in the order each group was first seen, and map finds a
		// group by its key so later members can join it. For example, items keyed 29, 95, 52 give
		// "29_52" holding [29, 52], followed by "95" holding [95].
		ArrayList arrayList = new ArrayList();
		HashMap map = new HashMap();
		for (int index = 0; index < payItems.size(); index++) {
			PayItem pis = (PayItem) payItems.get(index);
			//将相同PayGroup的PayItem 加入到同一个PayGroup列表里
			String groupKey = toGroupKey(pis.key);
			PayGroup pg = (PayGroup) map.get(groupKey);
			if (pg != null) {
				// A group that already exists just gains this item, and no new group is created.
				pg.items.add(pis);
				continue;
			}
			//如果列表里没有找到当前添加的 支付编码
			PayChannel pc = findChannel(groupKey);
			//重新拿来一个PayGroup加入
			PayGroup pgroup = new PayGroup();
			//设置支付group 的 key
			pgroup.key = groupKey;
			//如果pc不为null， 设置支付group 的label
			if (pc != null) {
				// Appending "" turns a null channel label into the text "null"; if no channel is
				// found, the group's label is left unset.
				pgroup.label = pc.label + "";
			}
			pgroup.items = new ArrayList();
			pgroup.items.add(pis);
			arrayList.add(pgroup);
			// The group is registered after it is created, so the next item with the same group
			// key reaches the branch above.
			map.put(groupKey, pgroup);
		}
		return arrayList;
	}
	
	//主要是将必须需要的支付方式放置到集合里
	public static ArrayList filterPayItems(ArrayList payItems, String payType) {
		// The match on payType ignores case. Member items are added in a fixed order: 29 then 52;
		// 28, 30, 41; and for SMS 34, 33, 32. Members missing from payItems are skipped, so the
		// result can be empty.
		ArrayList arrayList = new ArrayList();
		//支付编码为29和52的 支付项目都属于支付宝
		if ("29_52".equalsIgnoreCase(payType)) {
			PayItem pis = findPayItem(payItems, "29");
			if (pis != null) {
				arrayList.add(pis);
			}
			//支付方式为52  支付宝插件
			pis = findPayItem(payItems, "52");
			if (pis != null) {
				arrayList.add(pis);
			}
		//允许 手机充值卡 电信，移动，联通这三种方式
		} else if ("28_30_41".equalsIgnoreCase(payType)) {
			PayItem pis = findPayItem(payItems, "28");
			if (pis != null) {
				arrayList.add(pis);
			}
			pis = findPayItem(payItems, "30");
			if (pis != null) {
				arrayList.add(pis);
			}
			pis = findPayItem(payItems, "41");
			if (pis != null) {
				arrayList.add(pis);
			}
		//允许 短信充值 移动，联通，电信这三种方式
		} else if ("32_33_34".equalsIgnoreCase(payType)) {
			// The SMS order runs 34, 33, 32, the reverse of the digits in the group key.
			PayItem pis = findPayItem(payItems, "34");
			if (pis != null) {
				arrayList.add(pis);
			}
			pis = findPayItem(payItems, "33");
			if (pis != null) {
				arrayList.add(pis);
			}
			pis = findPayItem(payItems, "32");
			if (pis != null) {
				arrayList.add(pis);
			}
		} else if (findPayItem(payItems, payType) != null) {
			//否则根据支付方式key 找到支付项目
			arrayList.add(findPayItem(payItems, payType));
		}
		// Holds at most one item for a single, non-grouped key.
		return arrayList;
	}
	
	/**
	 * Linear scan that returns the first item whose key equals key, ignoring case, or null if none
	 * does. An item with a null key throws NullPointerException.
	 */
	public static PayItem findPayItem(ArrayList payItems, String key) {
		for (int index = 0; index < payItems.size(); index++) {
			if (((PayItem) payItems.get(index)).key.equalsIgnoreCase(key))
				return (PayItem) payItems.get(index);
		}
		return null;
	}
	
	//根据支付方式key，找到支付方式的前缀
	public static String getDisplayName(String key) {
		// Only the Alipay and carrier member keys have entries here; every other key falls through
		// to the lookup below.
		if (displayNames == null) {
			displayNames = new HashMap();
			displayNames.put("52", "\u5b89\u5168\u652f\u4ed8");
			displayNames.put("29", "\u7f51\u9875\u652f\u4ed8");
			displayNames.put("520", "\u652f\u4ed8\u5b9d");
			displayNames.put("28", "\u79fb\u52a8");
			displayNames.put("41", "\u7535\u4fe1");
			displayNames.put("30", "\u8054\u901a");
			displayNames.put("34", "\u79fb\u52a8");
			displayNames.put("32", "\u7535\u4fe1");
			displayNames.put("33", "\u8054\u901a");
		}
		String name = (String) displayNames.get(key);
		// The fallback is the channel label, or else "". For example, "95" gives
		// findChannel("95").label, and an unknown key such as "999" gives "".
		if (name == null) {
			PayChannel pc = findChannel(key);
			if (pc == null) {
				name = "";
			} else {
				name = pc.label;
			}
		}
		return name;
	}
	//根据支付方式key，找到支付方式的名称
	public static String getChannelName(String key) {
		if (channelKeys == null) {
			channelKeys = new HashMap();
			channelKeys.put("520", "ali_wallet");
			channelKeys.put("29", "ali_web");
			channelKeys.put("52", "ali_plugin");
			channelKeys.put("28", "card_yd");
			channelKeys.put("30", "card_lt");
			channelKeys.put("41", "card_dx");
			channelKeys.put("31", "card_007");
			channelKeys.put("43", "tencent");
			channelKeys.put("95", "bank");
			channelKeys.put("20", "card_4399");
			channelKeys.put("96", "exchange");
			channelKeys.put("65", "exchange_yb");
			channelKeys.put("110", "exchange_hezi");
			channelKeys.put("81", "union");
			channelKeys.put("86", "union_xyk");
			channelKeys.put("78", "mo9");
			channelKeys.put("34", "sms_yd");
			channelKeys.put("33", "sms_lt");
			channelKeys.put("32", "sms_dx");
			channelKeys.put("104", "manual");
			channelKeys.put("87", "wx");	
			channelKeys.put("101", "h5_qqwallet");
			channelKeys.put("70", "h5_wechat");
		}
		String name = (String) channelKeys.get(key);
		// An unknown key is returned as it is, and "" + key turns null into "null";
		// getChannelName("222") returns "222".
		return name == null ? "" + key : name;
	}
	
	//根据支付方式key，找到PayGroup的名称
	public static String getGroupName(String key) {
		if (groupKeys == null) {
			groupKeys = new HashMap();
			groupKeys.put("29_52", "ali");
			groupKeys.put("95", "bank");
			groupKeys.put("20", "card_4399");
			groupKeys.put("28_30_41", "card_phone");
			groupKeys.put("31", "card_007");
			groupKeys.put("96", "exchange");
			groupKeys.put("65", "exchange_yb");
			groupKeys.put("110", "exchange_hezi");
			groupKeys.put("104", "manual");
			groupKeys.put("32_33_34", "sms");
			groupKeys.put("43", "tencent");
			groupKeys.put("81", "union");
			groupKeys.put("86", "union_xyk");
			groupKeys.put("78", "mo9");			
			groupKeys.put("87", "wx");	
			groupKeys.put("101", "h5_qqwallet");
			groupKeys.put("70", "h5_wechat");
		}
		String name = (String) groupKeys.get(key);
		// Takes group keys: "29_52" gives "ali", but the member key "29" has no entry and comes
		// back as "29". Pass the result of toGroupKey here.
		return name == null ? "" + key : name;
	}
	
	//key转组 pay group
	public static  String toGroupKey(String key) {
		//按支付宝
		if ("29".equalsIgnoreCase(key)
				|| "52".equalsIgnoreCase(key))
			return "29_52";
		//按手机充值卡
		if ("28".equalsIgnoreCase(key)
				|| "30".equalsIgnoreCase(key)
				|| "41".equalsIgnoreCase(key))
			return "28_30_41";
		//按短信充值
		if ("34".equalsIgnoreCase(key)
				|| "32".equalsIgnoreCase(key)
				|| "33".equalsIgnoreCase(key))
			return "32_33_34";
		// Any other key, null included, is returned unchanged; for example, "33" becomes
		// "32_33_34" and "95" stays "95".
		return key;
	}
	
	//获取空的key名称
	public static String getEmpty(String key) {
		// Ignores its argument and returns "" every time.
		return "";
	}
	
}
