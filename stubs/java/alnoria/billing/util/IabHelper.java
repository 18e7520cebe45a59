/*
 * Stand-in for the in-app billing helper. Nothing is ever bought: no purchase result is handled.
 */
package alnoria.billing.util;

import android.content.Intent;

public class IabHelper {

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
