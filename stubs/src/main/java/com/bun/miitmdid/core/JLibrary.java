/*
 * Stand-in for the MSA OAID SDK's com.bun.miitmdid.core.JLibrary (not served by any registry):
 * InitEntry loads the SDK's native part on a device; here there is nothing to load.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
