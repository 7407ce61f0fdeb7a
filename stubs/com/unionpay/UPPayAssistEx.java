// Stand-in for the UnionPay payment plugin's entry class, which no registry serves.
// Compiled with the tests only, never into the library.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
	
	public static final int REQUEST_CODE = 10;
	
	public static void startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("order_info", orderInfo);
		intent.putExtra("mode", mode);
		((Activity) context).startActivityForResult(intent, REQUEST_CODE);
	}
	
}
