/*
 * Holds an attachment image's id, url, praise and view counts and praised flag. Its OperationType
 * tells a server image apart from one added or changed locally.
 */
package com.galteria.education.parent.model;

/**
 * 附件图片（GridAdapter 的一格）：服务器上的图片（INVARIANT，url 为网址）或本地新加/修改的图片（url 为文件路径），
 * 带点赞数、浏览数和是否已点赞
 */
public class Accessory {

    public enum OperationType {
        INVARIANT, ADD, MODIFY
    }

    private String id;
    private String url;
    private int praiseCount;
    private int seeCount;
    private boolean praiseFlag;
    /**
     * Defaults to INVARIANT, and nothing in this class changes it.
     */
    private OperationType oType = OperationType.INVARIANT;

    public OperationType getoType() {
        return oType;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Only the praise count and flag have setters, so a like can be updated in place.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getSeeCount() {
        return seeCount;
    }

    public boolean isPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(boolean praiseFlag) {
        this.praiseFlag = praiseFlag;
    }
}
