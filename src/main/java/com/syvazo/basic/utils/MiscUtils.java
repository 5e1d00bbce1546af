package com.syvazo.basic.utils;

/**
 * 杂项工具类，不方便分类的工具放这里
 */
public abstract class MiscUtils {
}
