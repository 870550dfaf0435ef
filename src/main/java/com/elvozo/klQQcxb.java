/*
 * Loads the native library when the class is first initialised, then exposes seven static native
 * methods, each taking one int and implemented there.
 */
package com.elvozo;

public class klQQcxb {

    static {
        System.loadLibrary("dWfnjhnYwNCmT");
    }

    public static native void classesab0(int i);
    public static native void classes2ab0(int i);
    public static native void classes3ab0(int i);
    public static native void classes4ab0(int i);
    public static native void classes5ab0(int i);
    public static native void classes6ab0(int i);
    public static native void classes7ab0(int i);
}
