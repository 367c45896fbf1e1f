/*
 * Plain mutable category record with id, sort order, title and count. Parent id uses the same
 * storage as count.
 */
package com.elvitec.msdk.model.entity;

public class Category {
    private int id;
    private int sortOrder;
    private String title;
    private int count;

    public Category() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * The parent category's id, kept in count.
     */
    public int getParentId() {
        return count;
    }

    /**
     * Overwrites count: after setParentId(7), getCount() also returns 7, and setCount changes
     * getParentId() the same way.
     */
    public void setParentId(int parentId) {
        this.count = parentId;
    }

    /**
     * Returns the title, so it is null until setTitle is called.
     */
    @Override
    public String toString() {
        return title;
    }
}
