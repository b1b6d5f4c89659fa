/*
 * Gift record with id, name, content and key. Only key can be changed after creation: GiftAdapter
 * writes a fetched key back here, and a null or empty key means the gift has not been taken yet.
 */
package com.solvolix.deep19196.bean;

import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 礼包
 */
public class GameGift extends ResultWrapper {

    private String id;

    private String name;

    private String content;

    private String key;

    public GameGift() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
