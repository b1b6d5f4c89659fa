/*
 * Order parameters, all kept as strings. The class is Serializable so PayCenterActivity can read
 * it back with getSerializableExtra("order"). The copy constructor copies each field, so setters
 * on the copy leave the source unchanged.
 */
package com.solvolix.deep19196.bean;

import com.rennotia.fixpatch.AntilazyLoad;

import java.io.Serializable;

/**
 * 订单参数
 */
public class PayOrderInfo implements Serializable {

    private String userName;

    /**
     * Shown as stored; for example, "6" displays as "金额：6元" in the pay center.
     */
    private String amount;

    private String order;

    private String playerName;

    private String productName;

    private String serverNum;

    private String extra;

    public PayOrderInfo() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public PayOrderInfo(PayOrderInfo info) {
        // Runs the no-argument constructor first, then copies every field.
        this();
        userName = info.userName;
        amount = info.amount;
        order = info.order;
        playerName = info.playerName;
        productName = info.productName;
        serverNum = info.serverNum;
        extra = info.extra;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
