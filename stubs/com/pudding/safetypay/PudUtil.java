// Stand-in for the PUD safe-pay plug-in SDK (billing): copies its plug-in APK out of the assets.
package com.pudding.safetypay;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PudUtil {
    /** Copies the asset to path/assetName; false when the asset is missing or the copy fails. */
    public static boolean copyApkFromAssets(Context context, String assetName, String path) {
        File dir = new File(path);
        dir.mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, assetName))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
