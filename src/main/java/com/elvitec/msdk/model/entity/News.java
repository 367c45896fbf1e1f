/*
 * Mutable news record typed by its category class C. Subclasses can reach the protected fields
 * directly. Getters return typed values without casts, which matches NewsParser's N extends
 * News<C> bound.
 */
package com.elvitec.msdk.model.entity;

public class News<C extends Category> {
    protected long id;
    /**
     * Typed as C, so getCategory returns the subclass type and callers need no cast.
     */
    protected C category;
    protected String title;
    protected String summary;
    protected String author;
    protected String imageUrl;
    /**
     * Both times are stored exactly as given; the class checks neither unit nor order, so
     * updatedTime may be less than createdTime.
     */
    protected long createdTime;
    protected long updatedTime;

    /**
     * Leaves id and both times at 0 and every string and the category null until the setters run.
     */
    public News() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCategory(C category) {
        this.category = category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public C getCategory() {
        return category;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAuthor() {
        return author;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }
}
