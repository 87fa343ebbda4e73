package io.dcloud.H5074A4C4.models;

/**
 * 占位符Model
 * <p>
 * 该Model不含任何参数
 */
public final class PlaceholderModel {
}
