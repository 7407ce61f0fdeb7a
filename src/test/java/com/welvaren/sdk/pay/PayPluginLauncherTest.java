/*
 * Drives PayPluginLauncher through the UnionPay entry class and pay activity on the test
 * classpath. The tests check what pay starts and what each answer handed to onActivityResult
 * reports. Answers are handed back by the test itself, and it idles the main Looper before reading
 * results. tearDown resets the static answer that the pay activity gives so that it does not leak
 * between tests.
 */
package com.welvaren.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayPluginLauncherTest {
	
	private Activity host;
	private PayPluginLauncher launcher;
	private final List<String> results = new ArrayList<>();
	/**
	 * Records each callback as code and message joined by a space, so an empty message shows as "0
	 * ".
	 */
	private final PayCallback callback = (code, msg) -> results.add(code + " " + msg);
	
	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		launcher = new PayPluginLauncher(host);
	}
	
	@After
	public void tearDown() {
		// payResult is static and outlives a test, so it is reset to the pay activity's default
		// answer.
		PayActivity.payResult = "fail";
	}
	
	// Runs the plugin's pay activity on what pay started and hands its result back as the host does.
	private IntentForResult payThroughPlugin(String orderInfo) {
		launcher.pay(orderInfo, callback);
		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		// Creating the pay activity from the started intent runs its onCreate, which sets a
		// RESULT_OK result and finishes. The result code and intent are then ready to hand back.
		PayActivity plugin = Robolectric.buildActivity(PayActivity.class, started.intent).create().get();
		launcher.onActivityResult(started.requestCode, shadowOf(plugin).getResultCode(),
				shadowOf(plugin).getResultIntent());
		// Idles the main Looper so anything posted by onActivityResult has run before results are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return started;
	}
	
	private void handBack(String payResult) {
		// Hands back a RESULT_OK answer carrying the given pay_result extra, in the same form the
		// pay activity produces.
		launcher.onActivityResult(UPPayAssistEx.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("pay_result", payResult));
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void checkPluginAvailableAsksForThePayActivityOfTheHost() {
		// With no pay activity declared in the host's package, the check fails and, when asked to,
		// shows a toast.
		assertFalse(PayPluginLauncher.checkPluginAvailable(host, true));
		assertEquals("\u65e0\u6cd5\u6253\u5f00\u94f6\u8054\u652f\u4ed8\u63d2\u4ef6\uff0c\n\u8bf7\u4f7f\u7528\u5176\u4ed6\u5145\u503c\u65b9\u5f0f\uff01",
				ShadowToast.getTextOfLatestToast());
		ActivityInfo info = new ActivityInfo();
		info.packageName = host.getPackageName();
		info.name = UnionPayConfig.getCallbackClassName();
		// Registering an activity with that class name under the host's package makes the check
		// pass.
		shadowOf(host.getPackageManager()).addOrUpdateActivity(info);
		assertTrue(PayPluginLauncher.checkPluginAvailable(host, true));
	}
	
	@Test
	public void checkPluginAvailableShowsNoToastUnlessAsked() {
		assertFalse(PayPluginLauncher.checkPluginAvailable(host, false));
		// Passing false keeps the failed check silent.
		assertEquals(0, ShadowToast.shownToastCount());
	}
	
	@Test
	public void payStartsThePluginAndReportsItsSuccess() {
		PayActivity.payResult = "success";
		// The order info is split: bank_id goes to the plugin as order_info, and order_id ends up
		// in the result message.
		IntentForResult started = payThroughPlugin("{\"bank_id\": \"B77\", \"order_id\": \"S12\"}");
		assertEquals(PayActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("B77", started.intent.getStringExtra("order_info"));
		assertEquals("00", started.intent.getStringExtra("mode"));
		assertEquals(List.of("200 \u8ba2\u5355\u53f7\uff1aS12"), results);
	}
	
	@Test
	public void unpaidPluginReportsFailWithTheOrderId() {
		payThroughPlugin("{\"bank_id\": \"B77\", \"order_id\": \"S12\"}");
		// The default "fail" answer gives 201 with a message carrying S12.
		assertEquals(List.of("201 \u8ba2\u5355\u53f7\uff1aS12"), results);
	}
	
	@Test
	public void orderInfoThatCannotBeSplitIsPassedWhole() {
		// Text that is not JSON, or JSON without order_id, is passed to the plugin whole as
		// order_info.
		launcher.pay("not json", callback);
		assertEquals("not json", shadowOf(host).getNextStartedActivityForResult().intent.getStringExtra("order_info"));
		String lacksOrderId = "{\"bank_id\": \"B77\"}";
		launcher.pay(lacksOrderId, callback);
		assertEquals(lacksOrderId, shadowOf(host).getNextStartedActivityForResult().intent.getStringExtra("order_info"));
	}
	
	@Test
	public void cancelAndUnknownAnswersAndMissingData() {
		launcher.pay("{\"bank_id\": \"B77\", \"order_id\": \"S12\"}", callback);
		handBack("CANCEL");
		handBack("other");
		handBack(null);
		launcher.onActivityResult(UPPayAssistEx.REQUEST_CODE, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		// Four hand-backs yield only three results. CANCEL gives 202 first, and the three
		// remaining answers give two results with code 0 and an empty message.
		assertEquals(List.of("202 \u60a8\u53d6\u6d88\u4e86\u5145\u503c", "0 ", "0 "), results);
	}
	
}
