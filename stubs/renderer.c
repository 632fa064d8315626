/*
 * Stand-in for the native Vulkan renderer, not rebuilt: the native methods that the app calls. It draws
 * nothing; it keeps what each renderer is given and, when one is destroyed, prints what it rendered.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>

typedef struct {
    const char *name;
    int surface, width, height, wallpaperWidth, wallpaperHeight, clock;
    long frames;
    float time;
} Renderer;

#define R ((Renderer *) (intptr_t) h)
#define J(type, binding, method) \
    JNIEXPORT type JNICALL Java_com_app_nosatmosphereeffect_renderer_vulkan_##binding##_##method
#define ARGS JNIEnv *env, jobject self, jlong h

static int call(JNIEnv *env, jobject bitmap, const char *getter) {
    return (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bitmap), getter, "()I"));
}

static jboolean upload(JNIEnv *env, jlong h, jobject bitmap, int clock) {
    if (bitmap == NULL) return JNI_FALSE;
    if (clock) {
        R->clock = 1;
    } else {
        R->wallpaperWidth = call(env, bitmap, "getWidth");
        R->wallpaperHeight = call(env, bitmap, "getHeight");
    }
    return JNI_TRUE;
}

static void destroy(JNIEnv *env, jlong h) {
    char line[256];
    snprintf(line, sizeof line, "%s: %ld frames, surface %dx%d, wallpaper %dx%d, clock %s, last time %.3f", R->name,
        R->frames, R->width, R->height, R->wallpaperWidth, R->wallpaperHeight, R->clock ? "uploaded" : "none", R->time);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
        (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
        "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, line));
    free(R);
}

/* Arguments that are not read are left off the end; time is the sixth float of every binding's state. */
#define BINDING(binding, uploadWallpaper, stateType, stateResult) \
J(jlong, binding, nativeCreate)(JNIEnv *env, jobject self) { \
    Renderer *r = calloc(1, sizeof(Renderer)); \
    r->name = #binding; \
    return (jlong) (intptr_t) r; \
} \
J(jboolean, binding, nativeSetSurface)(ARGS, jobject surface, jint width, jint height) { \
    if (surface == NULL || width <= 0 || height <= 0) return JNI_FALSE; \
    R->surface = 1; \
    R->width = width; \
    R->height = height; \
    return JNI_TRUE; \
} \
J(jboolean, binding, uploadWallpaper)(ARGS, jobject bitmap) { return upload(env, h, bitmap, 0); } \
J(jboolean, binding, nativeUploadClock)(ARGS, jobject bitmap) { return upload(env, h, bitmap, 1); } \
J(stateType, binding, nativeSetState)(ARGS, jfloat a, jfloat b, jfloat c, jfloat d, jfloat e, jfloat time) { \
    R->time = time; \
    return stateResult; \
} \
J(jint, binding, nativeRender)(ARGS) { \
    if (!R->surface || !R->wallpaperWidth) return -1; \
    R->frames++; \
    return 0; \
} \
J(void, binding, nativeDestroySurface)(ARGS) { R->surface = 0; } \
J(void, binding, nativeDestroy)(ARGS) { destroy(env, h); }

BINDING(VulkanNative, nativeUploadBitmap, void, )
BINDING(VulkanGlassNative, nativeUploadWallpaper, jboolean, JNI_TRUE)
BINDING(VulkanNeonNative, nativeUploadWallpaper, void, )
J(jint, VulkanNative, nativeProbe)(JNIEnv *env, jobject self) { return 1; }
