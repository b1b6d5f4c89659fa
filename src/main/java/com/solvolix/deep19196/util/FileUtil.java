/*
 * Copies an asset or a file on disk to a target path. Both public methods open an input stream and
 * hand it to copy, which creates the target's parent folders, writes in 8 KB chunks and closes
 * both streams.
 */
package com.solvolix.deep19196.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：把asset或文件复制到指定路径（自动建目录）
 */
public class FileUtil {

    public static void assetFile2Out(Context context, String assetName, String outPath) throws IOException {
        copy(context.getAssets().open(assetName), outPath);
    }

    public static void inputFile2Out(Context context, String inPath, String outPath) throws IOException {
        copy(new FileInputStream(inPath), outPath);
    }

    private static void copy(InputStream in, String outPath) throws IOException {
        File outFile = new File(outPath);
        // Creates missing parent folders; if they already exist, mkdirs returns false and copying
        // goes on.
        outFile.getParentFile().mkdirs();
        // An existing file at outPath is truncated and overwritten.
        OutputStream out = new FileOutputStream(outFile);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
