/* Stand-in for AndEngine's Debug. */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(String pMessage) { Log.e("AndEngine", pMessage); }
}
