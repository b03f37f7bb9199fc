/*
 * Plain data holder for app-wide settings. It carries the about and contact pages as HTML, the
 * question-bank update time, download address and change notes, and the list of membership
 * options. Every field is null until set. getVips returns the stored list itself, so changes made
 * to it show in this object.
 */
package com.syrovik.question.jiankangguanlishi.network.entity;

import java.util.List;

/**
 * 应用通用配置
 */
public class CommonBean {
    // 关于我们（html）
    private String aboutUs;
    // 联系客服（html）
    private String contactUs;
    // 题库更新时间
    private String updateTime;
    // 题库下载地址
    private String dbAddress;
    // 题库更新内容
    private String updateContent;
    // 会员选项
    private List<VipBean> vips;

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public String getContactUs() {
        return contactUs;
    }

    public void setContactUs(String contactUs) {
        this.contactUs = contactUs;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDbAddress() {
        return dbAddress;
    }

    public void setDbAddress(String dbAddress) {
        this.dbAddress = dbAddress;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public List<VipBean> getVips() {
        return vips;
    }

    public void setVips(List<VipBean> vips) {
        this.vips = vips;
    }
}
