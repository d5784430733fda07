package com.valvoria.libmultispinner;

public final class R {

    public static final class layout {
        public static final int simple_spinner1;

        static {
            simple_spinner1 = 2131427544;
        }
    }

    public static final class style {
        public static final int Spinnerregister = 2131689684;
    }
}
