package com.o;

import android.content.Context;

import com.elvozo.klQQcxb;

public class r {
    protected native static byte[] _d(byte[] data) throws Exception;

    protected native static byte[] c(byte[] data, byte[] data2);

    protected native static Object[] dv(byte[] data, byte[] data2) throws Exception;

    public native static void a(Context context);

    public native static String a(byte[] data);

    // Runs the native initialisation through a state machine keyed on string hashes.
    static {
        String state = "\u06e0\u06e5\u06dc\u06d8\u06e1\u06d9\u06e5\u06d8\u06e1\u06d9\u06e6\u06db\u06e0\u06eb\u06e5\u06e4\u06e6\u06e8\u06e4\u06e7\u06db\u06d8\u06e5\u06d8\u06db\u06d6\u06e5\u06d8\u06eb\u06e8\u06e7\u06d8\u06d9\u06e0\u06e5\u06e6\u06eb\u06dc\u06eb\u06db\u06ec";
        while (true) {
            switch (state.hashCode() ^ 0x118 ^ 0x232 ^ 0x38f ^ 0x470f9416) {
                case -949173207:
                    break;
                case 1418241756:
                    klQQcxb.classes7ab0(35);
                    state = "\u06eb\u06e7\u06e5\u06da\u06d7\u06d7\u06d6\u06df\u06dc\u06d8\u06e6\u06e4\u06d7\u06d7\u06df\u06e8\u06d8\u06d8\u06eb\u06e1\u06df\u06da\u06e2\u06da\u06df\u06e8\u06d8\u06e4\u06ec\u06e1\u06d8\u06e5\u06dc\u06d9\u06da\u06dc\u06e2\u06e0\u06dc\u06e6\u06d8\u06eb\u06e4\u06ec\u06e4\u06ec\u06e1";
                    continue;
                default:
                    continue;
            }
            break;
        }
    }
}
