/*
 * Holds a login reply's fields on top of those from ResultWrapper: user name, token, game name, a
 * data string, a game id and a game token. Each is a String set and read through plain accessors
 * with no checks, so any value not supplied stays null.
 */
package com.solvolix.deep19196.bean.response;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 登录回复实体类
 */
public class LoginResponse extends ResultWrapper {

    private String username;

    private String token;

    private String gamename;

    private String data;

    private String gameId19196;

    private String gameToken;

    public LoginResponse() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false, so this print never runs; the branch only keeps a
            // reference to AntilazyLoad in the constructor.
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGameId19196() {
        return gameId19196;
    }

    public void setGameId19196(String gameId19196) {
        this.gameId19196 = gameId19196;
    }

    public String getGameToken() {
        return gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }
}
