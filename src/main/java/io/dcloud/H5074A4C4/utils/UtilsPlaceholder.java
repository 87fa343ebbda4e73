package io.dcloud.H5074A4C4.utils;

/**
 *
 * 占位类
 *
 */
public final class UtilsPlaceholder {

}
