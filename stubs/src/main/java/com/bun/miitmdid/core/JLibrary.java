/*
 * Stand-in for the MSA OAID SDK's entry (com.bun.miitmdid.core.JLibrary; not served by a
 * registry): nothing to load here.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
