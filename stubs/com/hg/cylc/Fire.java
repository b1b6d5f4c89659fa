// 替身（stand-in）：Cocos2d-x 游戏的 Activity（引擎一侧）：加载 libgame，设置可写目录，初始化 MyPlatform。
package com.hg.cylc;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import com.welnoria.fire.MyPlatform;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fire extends Activity {
	static {
		System.loadLibrary("game");
	}

	// 电量百分比
	public static int blevel = 0;

	private final ExecutorService mGLThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GL thread"));

	private final BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			blevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
					/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		// 语音文件目录
		new File(getFilesDir(), "tmpVoice").mkdirs();
		registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		MyPlatform.initSDK(this);
	}

	public void runOnGLThread(Runnable runnable) {
		mGLThread.execute(runnable);
	}

	// 选图结果（MyPlatform.getSendPicPath 的请求码 99）交给游戏
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 99 && resultCode == RESULT_OK && data != null) {
			MyPlatform.pfSendPicPath(data.getData().toString());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyPlatform.onResume();
	}

	@Override
	protected void onPause() {
		MyPlatform.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		MyPlatform.onDestroy();
		unregisterReceiver(mBatteryReceiver);
		mGLThread.shutdown();
		super.onDestroy();
	}
}
