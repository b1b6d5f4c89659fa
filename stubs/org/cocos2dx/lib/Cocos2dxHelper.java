// 替身（stand-in）：Cocos2d-x 引擎的 Cocos2dxHelper，只有可写目录（由游戏的 Fire 设置）。
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
	private static String sFileDirectory;

	/**
	 * Only records the files directory here, while the Cocos2d-x init also sets up assets, audio
	 * and sensors.
	 */
	public static void init(Activity activity) {
		sFileDirectory = activity.getFilesDir().getAbsolutePath();
	}

	public static String getCocos2dxWritablePath() {
		return sFileDirectory;
	}
}
