/*
 * One page of gifts: a total kept as a string, a maximum page as an int, a log string and the list
 * of GameGift items. There are no setters, and the list may be null, which GiftAdapter treats as
 * empty.
 */
package com.solvolix.deep19196.bean;

import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 礼包列表
 */
public class GameGiftList extends ResultWrapper {

    private String total;

    private int max_page;

    private String game_log;

    private ArrayList<GameGift> data;

    public GameGiftList() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getTotal() {
        return total;
    }

    public int getMax_page() {
        return max_page;
    }

    public String getGame_log() {
        return game_log;
    }

    public ArrayList<GameGift> getData() {
        return data;
    }
}
