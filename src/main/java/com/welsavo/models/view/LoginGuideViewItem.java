/*
 * Carries a title, content text and a float progress for one login guide step. These are filled
 * either by the three-argument constructor or by setters after the empty one.
 */
package com.welsavo.models.view;

public class LoginGuideViewItem {
    private String content;
    private float progress;
    private String title;

    /**
     * Leaves title and content null and progress at 0.0f.
     */
    public LoginGuideViewItem() {
    }

    public String getContent() {
        return content;
    }

    public float getProgress() {
        return progress;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "LoginGuideViewItem{" +
                "progress=" + progress +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Takes title, content, then progress, which is not the order the fields are declared in.
     */
    public LoginGuideViewItem(String title, String content, float progress) {
        this.title = title;
        this.content = content;
        this.progress = progress;
    }
}
