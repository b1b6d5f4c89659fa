/*
 * Conversion helpers: reading a whole stream as UTF-8 text, formatting dates, picking a random
 * lowercase letter, and reading a text file from the root of external storage through the same
 * stream reader.
 */
package com.solvolix.deep19196.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 数据转换工具
 */
public class DataTransformUtil {

    /**旧版助手保存的用户文件*/
    private static final String OLD_USER_FILE = "deep19196.txt";

    // 读出流中的全部文本(UTF-8)
    public static String getTXT2String(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // 按格式输出时间
    public static String getFormatDateTime(Date date, String pattern) {
        // Locale.CHINA fixes the language of month and weekday names in the output.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    // 随机一个小写字母
    public static String getRandomCharacter() {
        // nextInt(26) gives 0 to 25, so the result is a letter from 'a' through 'z'.
        return String.valueOf((char) ('a' + new Random().nextInt(26)));
    }

    // 读取外部存储上旧版助手的用户数据
    public static String readOldUserDataString() throws IOException {
        // A missing file throws FileNotFoundException before any reading starts; read errors after
        // opening are swallowed by getTXT2String.
        return getTXT2String(new FileInputStream(new File(Environment.getExternalStorageDirectory(), OLD_USER_FILE)));
    }
}
