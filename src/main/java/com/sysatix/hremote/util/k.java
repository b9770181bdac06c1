/*
 * One mutable static, shared by every caller; tests reset it to 1 afterwards.
 */
package com.sysatix.hremote.util;

public class k {
	// the count of models that SqlHelper.readFromOwnDB hands out when no limit is given
	public static int b = 1;
}
