/*
 * Stand-in for the game's C++ engine library (libcocos2dcpp). The engine is not rebuilt: each
 * native method that the Java side declares only reports its call and arguments through
 * android.util.Log under the tag "cocos2dcpp", as "name(arg1, arg2)". getString answers with its
 * argument.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void report(JNIEnv *env, const char *name, const char *a, const char *b) {
    size_t n = strlen(name) + (a ? strlen(a) : 0) + (b ? strlen(b) : 0) + 8;
    char *msg = malloc(n);
    if (b)
        snprintf(msg, n, "%s(%s, %s)", name, a, b);
    else
        snprintf(msg, n, "%s(%s)", name, a ? a : "");
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
                                (*env)->NewStringUTF(env, msg));
    free(msg);
}

static const char *chars(JNIEnv *env, jstring s) {
    return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

static void release(JNIEnv *env, jstring s, const char *c) {
    if (s) (*env)->ReleaseStringUTFChars(env, s, c);
}

static void reportString(JNIEnv *env, const char *name, jstring s, const char *b) {
    const char *a = chars(env, s);
    report(env, name, a, b);
    release(env, s, a);
}

static void reportInt(JNIEnv *env, const char *name, jint v, jstring s) {
    char num[16];
    snprintf(num, sizeof num, "%d", (int) v);
    if (!s) { report(env, name, num, NULL); return; }
    const char *b = chars(env, s);
    report(env, name, num, b);
    release(env, s, b);
}

JNIEXPORT void JNICALL Java_com_talmezo_common_Common_htmlPageReceived(JNIEnv *env, jobject self, jstring result, jint id) {
    char num[16];
    snprintf(num, sizeof num, "%d", (int) id);
    reportString(env, "htmlPageReceived", result, num);
}

JNIEXPORT void JNICALL Java_com_talmezo_common_Common_failedToGetHtmlPage(JNIEnv *env, jobject self, jint id) {
    reportInt(env, "failedToGetHtmlPage", id, NULL);
}

JNIEXPORT void JNICALL Java_com_talmezo_common_Common_inputChanged(JNIEnv *env, jobject self, jboolean ok, jstring value) {
    const char *b = chars(env, value);
    report(env, "inputChanged", ok ? "true" : "false", b);
    release(env, value, b);
}

JNIEXPORT jstring JNICALL Java_com_talmezo_common_Common_getString(JNIEnv *env, jobject self, jstring parameter) {
    reportString(env, "getString", parameter, NULL);
    return parameter;
}

JNIEXPORT void JNICALL Java_com_galrovel_ymx_sdk_GalrovelNativeCode_invokeCommandToC(JNIEnv *env, jclass cls, jstring command, jstring arg) {
    const char *b = chars(env, arg);
    reportString(env, "invokeCommandToC", command, b);
    release(env, arg, b);
}

JNIEXPORT void JNICALL Java_com_talrerix_androidSdk_core_DbAndroid_nativeMessage(JNIEnv *env, jclass cls, jint type, jstring message) {
    reportInt(env, "nativeMessage", type, message);
}
