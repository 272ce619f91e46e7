/* Stand-in for the native game (libgame): the game is not rebuilt. Each of PlatformLogic's natives writes
 * one line under the log tag "game", naming the call and every argument it got. */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

/* Writes "name(a, b)" for up to three strings and, when withInt is set, an int after them. */
static void logCall(JNIEnv *env, const char *name, int count, jstring *args, int withInt, jint number) {
    char line[4096];
    int at = snprintf(line, sizeof line, "%s(", name);
    for (int k = 0; k < count; k++) {
        const char *text = args[k] ? (*env)->GetStringUTFChars(env, args[k], NULL) : NULL;
        at += snprintf(line + at, sizeof line - at, "%s%s", k ? ", " : "", text ? text : "null");
        if (text) (*env)->ReleaseStringUTFChars(env, args[k], text);
        if (at >= (int) sizeof line) at = sizeof line - 1;
    }
    if (withInt) at += snprintf(line + at, sizeof line - at, "%s%d", count ? ", " : "", (int) number);
    if (at >= (int) sizeof line) at = sizeof line - 1;
    snprintf(line + at, sizeof line - at, ")");
    logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_raltavio_ss_huawei_PlatformLogic_HuaweiLoginSuccess(JNIEnv *env, jclass c,
        jstring openID, jstring signTs, jstring signStr, jint level) {
    jstring args[] = {openID, signTs, signStr};
    logCall(env, "HuaweiLoginSuccess", 3, args, 1, level);
}

JNIEXPORT void JNICALL Java_com_raltavio_ss_huawei_PlatformLogic_HuaweiLoginFailed(JNIEnv *env, jclass c, jint reason) {
    logCall(env, "HuaweiLoginFailed", 0, NULL, 1, reason);
}

JNIEXPORT void JNICALL Java_com_raltavio_ss_huawei_PlatformLogic_tipsAndLogtut(JNIEnv *env, jclass c, jstring msg) {
    logCall(env, "tipsAndLogtut", 1, &msg, 0, 0);
}

JNIEXPORT void JNICALL Java_com_raltavio_ss_huawei_PlatformLogic_PaySuccess(JNIEnv *env, jclass c,
        jstring productID, jstring kind) {
    jstring args[] = {productID, kind};
    logCall(env, "PaySuccess", 2, args, 0, 0);
}

JNIEXPORT void JNICALL Java_com_raltavio_ss_huawei_PlatformLogic_PermissionCheckSuccess(JNIEnv *env, jclass c) {
    logCall(env, "PermissionCheckSuccess", 0, NULL, 0, 0);
}

JNIEXPORT void JNICALL Java_com_raltavio_ss_huawei_PlatformLogic_PermissionCheckFailed(JNIEnv *env, jclass c) {
    logCall(env, "PermissionCheckFailed", 0, NULL, 0, 0);
}
