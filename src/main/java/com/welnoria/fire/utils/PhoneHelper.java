/*
 * Device helpers for the game: they report the installed APK path and device details, and install
 * a new APK. That APK is either one the game downloaded or one built from the installed APK plus a
 * binary patch. getAPKPath must run before patchAndInstallAPK, which reads the path it stores.
 */
package com.welnoria.fire.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.welnoria.fire.MyPlatform;

import io.sigpipe.jbsdiff.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class PhoneHelper {
	private static String apkPath = null;

	// 记下已安装 APK 的路径
	public static String getAPKPath(Activity activity) {
		apkPath = activity.getApplicationInfo().sourceDir;
		return apkPath;
	}

	// 设备信息：厂商|型号|系统版本|SDK|分辨率
	public static String getPhoneInfo(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		return Build.MANUFACTURER + "|" + Build.MODEL + "|Android " + Build.VERSION.RELEASE + "|SDK "
				+ Build.VERSION.SDK_INT + "|" + dm.widthPixels + "x" + dm.heightPixels;
	}

	// 游戏下载好的安装包存在时安装
	public static void installAPKIfNeeded(Activity activity) {
		if (MyPlatform.installapkname != null && new File(MyPlatform.installapkname).exists()) {
			installAPK(activity, new File(MyPlatform.installapkname));
		}
	}

	// 用差分补丁和已安装的 APK 合成新 APK 并安装
	public static void patchAndInstallAPK(Activity activity) {
		try {
			File patch = new File(MyPlatform.pfGetPatchFileName());
			// The built APK goes beside the patch with .apk appended, so a patch at x.patch yields
			// x.patch.apk.
			File apk = new File(patch.getPath() + ".apk");
			FileOutputStream out = new FileOutputStream(apk);
			try {
				// Both files are read whole into memory before the patch is applied.
				Patch.patch(Files.readAllBytes(new File(apkPath).toPath()), Files.readAllBytes(patch.toPath()), out);
			} finally {
				// The output is closed before the installer is asked to open the file.
				out.close();
			}
			installAPK(activity, apk);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void installAPK(Activity activity, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
