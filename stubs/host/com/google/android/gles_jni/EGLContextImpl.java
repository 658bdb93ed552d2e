// Stand-in for the device's EGL context handle: android-all's makes a native GLImpl, which
// Robolectric cannot load. EGL10's constants build one of these.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long context) {
        mEGLContext = context;
    }

    @Override
    public GL getGL() {
        // Always null here, unlike Android's EGLContextImpl, which hands back a GLImpl.
        return null;
    }
}
