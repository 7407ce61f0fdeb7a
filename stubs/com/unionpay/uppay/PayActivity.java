// Stand-in for the UnionPay payment plugin's pay activity, which no registry serves.
// Compiled with the tests only. It answers unpaid ("fail") unless a test sets payResult.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	
	public static String payResult = "fail";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", payResult));
		finish();
	}
	
}
