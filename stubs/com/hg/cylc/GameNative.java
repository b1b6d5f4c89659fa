// 替身（stand-in）：Cocos2d-x 游戏的原生（C++）一侧。stubs/jni/game.c 把 MyPlatform 的每个 native 调用交给这里：
// 玩家数据是普通静态字段（示例或测试设置），收到的每个调用都打印并记入 log。
package com.hg.cylc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GameNative {
	public static long pid = 10001;
	public static int aid = 1;
	public static int serverId = 1;
	public static String serverName = "一区";
	public static String playerName = "玩家";
	public static int lvl = 1;
	public static int vipLvl = 0;
	public static String guild = "";
	public static int mapId = 1;
	public static String mapName = "主城";
	public static int balance = 0;
	// 十进制整数（秒）
	public static String creatTime = "1700000000";
	public static String url = "http://127.0.0.1:8196/";
	public static String patchFileName = "";

	// 收到的调用，如 "pfSetChannelId[0]"
	public static final List<String> log = Collections.synchronizedList(new ArrayList<String>());

	private static void log(String call, Object... args) {
		String line = call + Arrays.toString(args);
		System.out.println("GameNative: " + line);
		log.add(line);
	}

	public static void pfLoginResponse(String pid, String token) { log("pfLoginResponse", pid, token); }
	public static void pfLoginRequest(String uid, String pid, String extra, int flag) { log("pfLoginRequest", uid, pid, extra, flag); }
	public static void pfLogout() { log("pfLogout"); }
	public static void pfExit() { log("pfExit"); }
	public static void pfPayResponse(String mdata) { log("pfPayResponse", mdata); }
	public static void pfSetDeviceId(String deviceId) { log("pfSetDeviceId", deviceId); }
	public static void pfSetExtWritePath(String extWritePath) { log("pfSetExtWritePath", extWritePath); }
	public static void pfSetHCChannelId(String chId) { log("pfSetHCChannelId", chId); }
	public static void pfSetFullChannelId(String chId) { log("pfSetFullChannelId", chId); }
	public static void pfSetChannelId(int chId) { log("pfSetChannelId", chId); }
	public static void pfSetPlatformId(int pfId) { log("pfSetPlatformId", pfId); }
	public static void pfSetPackageName(String packagename) { log("pfSetPackageName", packagename); }
	public static void pfPostSound(String filekey, String sound) { log("pfPostSound", filekey, sound); }
	public static void pfVideoFinish() { log("pfVideoFinish"); }
	public static void pfsetsound(boolean on) { log("pfsetsound", on); }
	public static void pfSetPhoneInfo(String phoneinfo) { log("pfSetPhoneInfo", phoneinfo); }
	public static void pfNoticeVoicePlayOver(String path) { log("pfNoticeVoicePlayOver", path); }
	public static void pfSendPicPath(String path) { log("pfSendPicPath", path); }
	public static void pfHandleMessageUnZipFinish(int result) { log("pfHandleMessageUnZipFinish", result); }
	public static void pfHandleMessageUnZipProgress(int result) { log("pfHandleMessageUnZipProgress", result); }

	public static long pfGetPid() { log("pfGetPid"); return pid; }
	public static int pfGetAid() { log("pfGetAid"); return aid; }
	public static int pfGetServerID() { log("pfGetServerID"); return serverId; }
	public static String pfGetUrl() { log("pfGetUrl"); return url; }
	public static String pfGetPatchFileName() { log("pfGetPatchFileName"); return patchFileName; }
	public static String pfGetPlayerName() { log("pfGetPlayerName"); return playerName; }
	public static int pfGetVipLvl() { log("pfGetVipLvl"); return vipLvl; }
	public static String pfGetGuild() { log("pfGetGuild"); return guild; }
	public static String pfGetServerName() { log("pfGetServerName"); return serverName; }
	public static int pfGetLvl() { log("pfGetLvl"); return lvl; }
	public static int pfGetMapId() { log("pfGetMapId"); return mapId; }
	public static String pfGetMapName() { log("pfGetMapName"); return mapName; }
	public static int pfGetBalance() { log("pfGetBalance"); return balance; }
	public static String pfGetCreatTime() { log("pfGetCreatTime"); return creatTime; }
}
