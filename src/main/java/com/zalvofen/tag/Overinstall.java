/*
 * Holds one fixed version string as a public constant for other code.
 */
package com.zalvofen.tag;

public class Overinstall {
    //覆盖安装  版本号
    public static final String OverinstallVersion = "13";
}
