/*
 * Starts an external union-pay plugin by reflection and turns its result into a PayCallback code.
 * pay parses the order ids, resolves the plugin and callback class names from UnionPayConfig, then
 * prefers a static startPay(Context, …) method and falls back to startPayByJAR(Activity, …). The
 * outcome comes back through onActivityResult, which posts the pay_result string to
 * PayResultHandler; that handler calls handleResult, which maps success, fail and cancel to 200,
 * 201 and 202. pay must run before onActivityResult, so that the callback and the order id are
 * set.
 */
package com.welvaren.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.welvaren.sdk.base.PackageUtils;
import com.welvaren.sdk.base.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class PayPluginLauncher {
	
	private static final String TAG = PayPluginLauncher.class.getSimpleName();

	private String pluginClass = "";
	private String callbackClass = "";
	
	/**
	 * Passed as the mode, the last argument, to both plugin entry points.
	 */
	private final String productionMode = "00";
	private final String testMode = "01";
	
	private PayCallback callback = null;
	
	private String bankOrderId = "";
	private String syOrderId = "";
	
	// 支付结束后的状态信息
	private Handler handler;
	Context context;
		
	public PayPluginLauncher(Context context){
		// PayResultHandler uses the looper of the thread that builds this object, so that thread
		// needs a Looper, and results are delivered on it.
		handler = new PayResultHandler(this);
		this.context = context;
	}

	void handleResult(Context context, String str){
		// 支付返回值的处理
		String payResult = "" + str;
		String feedback = "";
		int result = 0;
		// Any other string, including "null" from onActivityResult, leaves the code at 0 with
		// empty feedback, and the callback still receives it.
		if (payResult.equalsIgnoreCase("success")) {
			// 支付成功
			feedback = "\u8ba2\u5355\u53f7\uff1a" + syOrderId;
			result = 200;
		} else if (payResult.equalsIgnoreCase("fail")) {
			// 支付失败
			feedback = "\u8ba2\u5355\u53f7\uff1a" + syOrderId;
			result = 201;
		} else if (payResult.equalsIgnoreCase("cancel")) {
			// 用户中断了支付操作
			feedback = "\u60a8\u53d6\u6d88\u4e86\u5145\u503c";
			result = 202;
		}
		if(callback != null)
			callback.onPayResult(result, feedback);
	}

	/**
	 * JSON with both bank_id and order_id sets the two ids separately; otherwise both ids become
	 * the raw string. For example, {"bank_id":"B1","order_id":"S9"} gives B1 and S9, while "123"
	 * is not a JSON object, throws, and sets both to "123".
	 */
	private void parseOrderIds(String str) {
		try {
			JSONObject json = new JSONObject(str);
			if (json.has("bank_id") && json.has("order_id")) {
				String bankId = json.getString("bank_id");
				String orderId = json.getString("order_id");
				LogUtil.log(TAG, "bankOrderId: " + bankId
						+ " , syOrderId: " + orderId);
				this.bankOrderId = bankId;
				this.syOrderId = orderId;
			}else{
				this.bankOrderId = str;
				this.syOrderId = str;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.bankOrderId = str;
			this.syOrderId = str;
		}
	}
	
	/**
	 * 判断该SDK是否有提供银联支付的插件
	 * @param context
	 * @param isShowToast
	 * @return false 时 提供的SDK无法支付
	 * */
	public static boolean checkPluginAvailable(Context context,boolean isShowToast) {

		boolean result = true;
		//检测该SDK是否有提供支付插件
		String callbackClass = UnionPayConfig.getCallbackClassName();
		// Looks for the callback activity in this app's own package.
		if (!PackageUtils.hasActivity(context, context.getPackageName(), callbackClass)) {
			Log.e("sdk", "\u65e0\u6cd5\u4f7f\u7528\u94f6\u8054\u652f\u4ed8\u63d2\u4ef6\uff01\n"
				+ "\u8bf7\u53c2\u8003demo, \u5728 AndroidManifest.xml \u6dfb\u52a0\u94f6\u8054activity\u914d\u7f6e " + callbackClass);
			result = false;
		}
		
		if (!result && isShowToast) {
			Toast.makeText(context, "\u65e0\u6cd5\u6253\u5f00\u94f6\u8054\u652f\u4ed8\u63d2\u4ef6\uff0c\n\u8bf7\u4f7f\u7528\u5176\u4ed6\u5145\u503c\u65b9\u5f0f\uff01", Toast.LENGTH_SHORT).show();
		}
		return result;
	}

	/**
	 * Probe only: any failure, such as a missing class or a missing public method, gives false.
	 */
	private boolean canStartPayByJar() {
		try {
			Class clazz=Class.forName(pluginClass);
			Method m=clazz.getMethod("startPayByJAR", Activity.class,Class.class,String.class,String.class,String.class,String.class);
			return (m != null);
		} catch (Exception e) {
			return false;
		}
		
	}
	
	private boolean canStartPayDirect() {
		try {
			Class<?> clazz=Class.forName(pluginClass);
			// getDeclaredMethod finds a method of any visibility, but only one declared on the
			// class itself, unlike the getMethod probe above.
			Method m=clazz.getDeclaredMethod("startPay",Context.class,String.class,String.class,String.class,String.class);
			return (m != null);
		} catch (Exception e) {
			return false;
		}
	}

	public void startPayByJar() {
		try {
			Class<?> clazz=Class.forName(pluginClass);
			Class callbackClazz=Class.forName(callbackClass);
			Method m= clazz.getMethod("startPayByJAR", Activity.class,Class.class,String.class,String.class,String.class,String.class);
			// The null receiver works only for a static method. context is passed where an
			// Activity is expected, so a non-Activity context makes invoke throw, and the
			// exception is caught and printed.
			m.invoke(null,context, callbackClazz,null,null,bankOrderId,productionMode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 通过判断data是否为null 也可以判断是否为错误操作
		if(data == null){
			return;
		}
		// 支付返回值的处理
		Bundle bundle = data.getExtras();
		// "" + turns a missing pay_result into "null", which handleResult maps to code 0.
		String payResult = "" + bundle.getString("pay_result");
		Message msg = new Message();
		msg.what = 1;
		msg.obj = payResult;
		// The result goes through the handler, so handleResult runs on the handler's thread and
		// not inside this call.
		handler.sendMessage(msg);
	}

	public void pay(String orderInfo,PayCallback callback) {
		//1.解析订单
		parseOrderIds(orderInfo);
		// Set before launch so handleResult can reach the callback once the result returns.
		this.callback = callback;
		//2.获取插件
		if(TextUtils.isEmpty(pluginClass))
			pluginClass = UnionPayConfig.getPluginClassName();
		if(TextUtils.isEmpty(callbackClass))
			callbackClass = UnionPayConfig.getCallbackClassName();
		//3.支付
		if(canStartPayDirect()){
			LogUtil.log(TAG,"ExPro\u7248\u672c\u94f6\u8054");
			startPayDirect();
		}else if(canStartPayByJar()){
			LogUtil.log(TAG,"ExStd\u7248\u672c\u94f6\u8054");
			startPayByJar();
		}
	}
	public void startPayDirect() {
		try {
			Class<?> clazz=Class.forName(pluginClass);
			Method m=clazz.getDeclaredMethod("startPay",Context.class,String.class,String.class,String.class,String.class);
			// The bank order id from parseOrderIds is the only order data passed; both other
			// string arguments are null.
			m.invoke(null,context,null,null,bankOrderId,productionMode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
