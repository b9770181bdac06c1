/*
 * On creation it passes itself as the Context to a new SqlHelper and runs initDatabaseSystem
 * before any other work.
 */
package com.sysatix.hremote.util;

import android.app.Activity;
import android.os.Bundle;

import com.sysatix.hremote.data.sql.SqlHelper;

// the launcher activity: installs the shipped code library
public class a_2 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new SqlHelper(this).initDatabaseSystem();
	}
}
