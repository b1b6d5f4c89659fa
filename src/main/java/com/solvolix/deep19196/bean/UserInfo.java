/*
 * Login record holding the user id, name, account, password, tokens, game fields and phone. The
 * copy constructor can leave out the password, so a copy can be stored or passed on without it.
 * All fields start null, and tele has no setter.
 */
package com.solvolix.deep19196.bean;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 用户登录信息
 */
public class UserInfo {

    private String userId;

    private String userName;

    private String account;

    private String password;

    private String token;

    private String gameId;

    private String gameName;

    private String gameToken;

    private String tele;

    public UserInfo() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 复制用户信息，withPassword为false时不带密码
     */
    public UserInfo(UserInfo info, boolean withPassword) {
        this();
        userId = info.userId;
        userName = info.userName;
        account = info.account;
        // For example, copying a record that has a password with false gives the copy a null
        // getPassword().
        password = withPassword ? info.password : null;
        token = info.token;
        gameId = info.gameId;
        gameName = info.gameName;
        gameToken = info.gameToken;
        tele = info.tele;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameToken() {
        return gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    public String getTele() {
        return tele;
    }
}
