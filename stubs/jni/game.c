/* 替身（stand-in）：Cocos2d-x 游戏的原生库 libgame。MyPlatform 的每个 native 方法都交给
   Java 类 com.hg.cylc.GameNative 中同名同参数的静态方法。 */
#include <jni.h>

#define GAME "com/hg/cylc/GameNative"
#define FN(ret, n) JNIEXPORT ret JNICALL Java_com_welnoria_fire_MyPlatform_##n
#define CALL(kind, n, sig, ...) jclass c = (*env)->FindClass(env, GAME); \
	return (*env)->CallStatic##kind##Method(env, c, (*env)->GetStaticMethodID(env, c, #n, sig), ##__VA_ARGS__)
#define VCALL(n, sig, ...) jclass c = (*env)->FindClass(env, GAME); \
	(*env)->CallStaticVoidMethod(env, c, (*env)->GetStaticMethodID(env, c, #n, sig), ##__VA_ARGS__)

#define V0(n) FN(void, n)(JNIEnv *env, jclass k) { VCALL(n, "()V"); }
#define VS(n) FN(void, n)(JNIEnv *env, jclass k, jstring a) { VCALL(n, "(Ljava/lang/String;)V", a); }
#define VI(n) FN(void, n)(JNIEnv *env, jclass k, jint a) { VCALL(n, "(I)V", a); }
#define I0(n) FN(jint, n)(JNIEnv *env, jclass k) { CALL(Int, n, "()I"); }
#define S0(n) FN(jstring, n)(JNIEnv *env, jclass k) { CALL(Object, n, "()Ljava/lang/String;"); }

FN(void, pfLoginRequest)(JNIEnv *env, jclass k, jstring uid, jstring pid, jstring extra, jint flag) {
	VCALL(pfLoginRequest, "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V", uid, pid, extra, flag);
}
FN(void, pfLoginResponse)(JNIEnv *env, jclass k, jstring pid, jstring token) {
	VCALL(pfLoginResponse, "(Ljava/lang/String;Ljava/lang/String;)V", pid, token);
}
FN(void, pfPostSound)(JNIEnv *env, jclass k, jstring filekey, jstring sound) {
	VCALL(pfPostSound, "(Ljava/lang/String;Ljava/lang/String;)V", filekey, sound);
}
FN(void, pfsetsound)(JNIEnv *env, jclass k, jboolean on) { VCALL(pfsetsound, "(Z)V", on); }
FN(jlong, pfGetPid)(JNIEnv *env, jclass k) { CALL(Long, pfGetPid, "()J"); }

V0(pfLogout) V0(pfExit) V0(pfVideoFinish)
VS(pfPayResponse) VS(pfSetDeviceId) VS(pfSetExtWritePath) VS(pfSetHCChannelId) VS(pfSetFullChannelId)
VS(pfSetPackageName) VS(pfSetPhoneInfo) VS(pfNoticeVoicePlayOver) VS(pfSendPicPath)
VI(pfSetChannelId) VI(pfSetPlatformId) VI(pfHandleMessageUnZipFinish) VI(pfHandleMessageUnZipProgress)
I0(pfGetAid) I0(pfGetServerID) I0(pfGetVipLvl) I0(pfGetLvl) I0(pfGetMapId) I0(pfGetBalance)
S0(pfGetUrl) S0(pfGetPatchFileName) S0(pfGetPlayerName) S0(pfGetGuild) S0(pfGetServerName) S0(pfGetMapName)
S0(pfGetCreatTime)
