/*
 * Display item that holds a title, a describe text, a tip, an image resource id and a position,
 * plus selected and special flags. Unlike the other beans it extends nothing. Each field is set on
 * its own through a setter.
 */
package com.cw.sdklibrary.bean;

/**
 * 功能：标题与描述数据类
 */
public class TitleOrDescribeBean {

    private int position;// 位置

    private String title;// 标题
    /**
     * CharSequence rather than String, so styled text such as an Android Spannable can be stored
     * unchanged.
     */
    private CharSequence describe;// 描述
    private String tips;// 提示
    /**
     * Reads 0 when never set, because it is a plain int field.
     */
    private int resId;// 图片资源标识

    private boolean selected = false;// 默认为false不选中，选中为true
    private boolean special = false;// 默认为false，true标识特殊

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescribe(CharSequence describe) {
        this.describe = describe;
    }

    public CharSequence getDescribe() {
        return describe;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean getSpecial() {
        return special;
    }

}
