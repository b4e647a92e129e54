package com.cw.sdklibrary.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 保留小数位
 */
public class NumberFormatUtil {
    /**
     * 保留两位小数
     */
    public static float roundFloat(float number) {
        // 获取格式化对象
        NumberFormat nt = NumberFormat.getNumberInstance(Locale.US);
        // 设置数字最大保留小数位
        nt.setMaximumFractionDigits(2);
        // Grouping is off so that 1234.5 formats as "1234.5" and not "1,234.5", which
        // Float.valueOf would reject.
        nt.setGroupingUsed(false);
        // 返回当前Float类型格式化数据
        try {
            // Example: 3.14159f formats as "3.14" and parses back to 3.14f. Output that cannot be
            // parsed returns 0.
            return Float.valueOf(nt.format((double) number));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 保留n位小数
     */
    public static float roundFloat(float number, int scaleNum) {
        // 获取格式化对象
        NumberFormat nt = NumberFormat.getNumberInstance(Locale.US);
        // 设置数字最大保留小数位
        nt.setMaximumFractionDigits(scaleNum);
        // 设置千分位不显示逗号
        nt.setGroupingUsed(false);
        // 返回当前Float类型格式化数据
        try {
            // With scaleNum 0 the result is a whole number. A negative scaleNum acts as 0.
            return Float.valueOf(nt.format((double) number));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
