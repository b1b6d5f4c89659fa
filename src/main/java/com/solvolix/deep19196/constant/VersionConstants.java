/*
 * Defines its own SDK_VERSION string; as a constant, code that uses it keeps the value it was
 * built against.
 */
package com.solvolix.deep19196.constant;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 资源对应的版本
 */
public class VersionConstants {

    public static final String SDK_VERSION = "3.5";//SDK版本

    public VersionConstants() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
