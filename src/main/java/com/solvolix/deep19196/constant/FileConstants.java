package com.solvolix.deep19196.constant;

import com.rennotia.fixpatch.AntilazyLoad;

import java.io.File;

/**
 * 文件常量
 */
public class FileConstants {

    /**资源MD5值*/
    public static final String RES_MD5_VALUE = "0F40EBC687E15A1FD53924625C740760";

    /**YL主目录*/
    public static String YL_FOLDER_PATH = "ZalvoFenSDK_SYDeep";

    /**YL错误路径*/
    public static String YL_CRASH_PATH = "Crash";

    /**YL日志路径*/
    public static String YL_LOG_PATH = "Log";

    /**YL公共路径*/
    public static String YL_PUBLIC_PATH = "Public";

    /**YL数据路径*/
    public static String YL_DB_PATH = "DataBase";

    /**YL资源路径*/
    public static String YL_RES_PATH = "Resource";

    /**YL资源名*/
    public static String YL_RES_NAME = "YLSYDeepResApk.apk";

    /**YL资源目录URI*/
    public static String YL_RES_URI = FileConstants.YL_FOLDER_PATH +
            File.separator + FileConstants.YL_RES_PATH +
            File.separator + FileConstants.YL_RES_NAME;

    /**
     * YL_RES_URI is computed once, when the class loads, from the fields above. Those fields are
     * not final, so reassigning them later does not update it. With '/' as the separator, the
     * result is ZalvoFenSDK_SYDeep/Resource/YLSYDeepResApk.apk.
     */
    public FileConstants() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

}
