/*
 * Process-wide mutable settings: the game's writable folder on external storage, fixed at class
 * load, and the crash report address.
 */
package com.welnoria.fire;

import android.os.Environment;

public class PlatformConf {
	// 游戏的外部可写目录
	public static String extWritePath = Environment.getExternalStorageDirectory().getPath() + "/fire/";
	// 日志上报地址（运行时可改为本机地址）
	public static String logUrl = "http://admin.example/fire-ams/report/client/crash";
}
