/*
 * Holds SDK_VERSION as the string 3.5, separate from VersionConstants.SDK_VERSION, so editing one
 * leaves the other unchanged.
 */
package com.solvolix.deep19196.constant;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 修复包的版本
 */
public class FixVersionConstants {

    public static final String SDK_VERSION = "3.5";//SDK版本

    public FixVersionConstants() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
