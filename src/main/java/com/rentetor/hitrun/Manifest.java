/*
 * Holds permission names as compile-time string constants in the nested permission class. Code can
 * refer to these names instead of repeating the literal strings. The names cover messaging and
 * push-related permissions.
 */
package com.rentetor.hitrun;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.rentetor.hitrun.permission.C2D_MESSAGE";
        /**
         * Unlike the other constants, this value does not begin with this package's name.
         */
        public static final String hitrun="getui.permission.GetuiService.com.lwhy.hitrun";
        public static final String MESSAGE="com.rentetor.hitrun.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE="com.rentetor.hitrun.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG="com.rentetor.hitrun.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER="com.rentetor.hitrun.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER="com.rentetor.hitrun.permission.PUSH_WRITE_PROVIDER";
    }
}
