/*
 * Holds one inquiry message and the reply to it as plain fields. It has getters and setters only,
 * with no logic of its own.
 */
package com.jalrorex.data.bean.advertnew;

/**
 * 消息（咨询与回复）；isLook "1" 为已读，open 只是界面展开状态
 */
public class MessageBean {
    private String id;
    private String title;
    private String content;
    private String createDate;
    private String replyContent;
    /**
     * isLook is a String, not a flag, so compare it with equals; == on strings compares references
     * and can miss "1".
     */
    private String isLook;
    /**
     * open starts false when nothing sets it, which reads as collapsed.
     */
    private boolean open;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getIsLook() {
        return isLook;
    }

    public void setIsLook(String isLook) {
        this.isLook = isLook;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
