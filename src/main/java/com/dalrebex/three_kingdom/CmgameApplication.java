/*
 * Loads the native library "megjb" when the application process starts.
 */
package com.dalrebex.three_kingdom;

import android.app.Application;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		// Load shared libraries
		System.loadLibrary("megjb");
	}
}
