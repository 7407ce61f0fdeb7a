/*
 * Runs PayH5WeChat against a Robolectric activity and records each callback as "code msg". By
 * default the shadow records any started intent, so opening the URL succeeds.
 * checkActivities(true) makes unresolved intents throw ActivityNotFoundException, which drives the
 * fail path.
 */
package com.welvaren.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayH5WeChatTest {
	
	private static final String URL = "https://pay.example.test/h5?order=S12";
	private Activity host;
	private final List<String> results = new ArrayList<>();
	private final PayCallback callback = (code, msg) -> results.add(code + " " + msg);
	
	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}
	
	@Test
	public void payOpensTheUrl() {
		// The test runs on the main thread, so runOnUiThread runs the task at once and the intent
		// is already recorded.
		new PayH5WeChat(host).pay("S12", URL, callback);
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(URL, started.getDataString());
		// Opening the URL alone reports nothing and leaves the host open.
		assertTrue(results.isEmpty());
		assertFalse(host.isFinishing());
	}
	
	@Test
	public void payThatNothingOpensReportsFailAndEnds() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		new PayH5WeChat(host).pay("S12", URL, callback);
		// The fail text given to PayH5WeChatFailTask reaches the callback with code 201 and a
		// suffix ending in the order id.
		assertEquals(List.of("201 \u65e0\u6cd5\u6253\u5f00\u5fae\u4fe1\u652f\u4ed8\uff0c\u8ba2\u5355\u53f7\uff1a S12"), results);
		assertTrue(host.isFinishing());
	}
	
	@Test
	public void failedPayWithoutCallbackStillEnds() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// A null callback does not stop the host from being finished.
		new PayH5WeChat(host).pay("S12", URL, null);
		assertTrue(host.isFinishing());
	}
	
}
