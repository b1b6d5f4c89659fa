// 替身（stand-in）：FD 聚合 SDK（com.bridevan.sdk，登录与支付）的初始化结果。
package com.bridevan.sdk;

public class InitResult {
}
