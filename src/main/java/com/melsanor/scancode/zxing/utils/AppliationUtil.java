package com.melsanor.scancode.zxing.utils;

/**
 * 应用可用内存（MB），用于限制解码图片的大小。
 */
public class AppliationUtil {
	public static final long FREE_MEMORY = Runtime.getRuntime().maxMemory() / 1024L / 1024L;
}
