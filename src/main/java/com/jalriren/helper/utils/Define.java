/*
 * Holds two public static byte arrays, kept as raw byte values rather than as strings.
 */
package com.jalriren.helper.utils;

public class Define {
	// 游戏的主Activity
    public static final byte gameClassName[] =           {111,107,95,103,97,109,101,95,110,97,109,101};
    // 移动CB的入口
    public static final byte cmccEnterName[] =           {111,107,95,99,109,99,99,95,110,97,109,101};
}
