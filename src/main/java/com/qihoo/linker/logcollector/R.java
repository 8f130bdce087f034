package com.qihoo.linker.logcollector;

/**
 * Resource references for Logcollector.
 */
public final class R {

    /**
     * 字符串资源
     */
    public static final class string {

        /**
         * 应用程序名称
         */
        public static final int app_name = 0x7f030000;
    }


    /**
     * 样式资源
     */
    public static final class style {

        public static final int AppBaseTheme = 0x7f040000;

        public static final int AppTheme = 0x7f040001;
    }
}
