// Stand-in for the game runner's class; the runner sets ms_context.
package com.yoyogames.runner;

import android.content.Context;

public class RunnerJNILib {
	public static Context ms_context;
}
