/*
 * Checks how PayWXCallbackHandler maps WeChat errCodes, which reach the callback only once the
 * main Looper runs. Code 0 gives 200, -2 gives 202, and any other code gives 201 with the order
 * id.
 */
package com.welvaren.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayWXCallbackHandlerTest {
	
	private final List<String> results = new ArrayList<>();
	/**
	 * Built on the Robolectric main thread, so its message handler binds to the main Looper.
	 */
	private final PayWXCallbackHandler handler =
			new PayWXCallbackHandler("S12", (code, msg) -> results.add(code + " " + msg));
	
	@Test
	public void successReachesTheCallbackOnTheMainLooper() {
		handler.onPayResp(0);
		// onPayResp only sends a message, so nothing arrives until the Looper is idled.
		assertTrue(results.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("200 \u8ba2\u5355\u53f7\uff1aS12"), results);
	}
	
	@Test
	public void cancelAndOtherErrors() {
		handler.onPayResp(-2);
		handler.onPayResp(-1);
		shadowOf(Looper.getMainLooper()).idle();
		// Messages are delivered in the order they were sent, so the cancel result comes first.
		assertEquals(List.of("202 \u60a8\u53d6\u6d88\u4e86\u5145\u503c", "201 \u8ba2\u5355\u53f7\uff1aS12"), results);
	}
	
}
