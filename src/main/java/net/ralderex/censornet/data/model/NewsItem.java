/*
 * News entity carrying a seen count, highlight flag, link, author name and avatar URL. The
 * inherited author and summary fields are reused. hasContent and getContent read author, and
 * getGraphicUrl reads summary. The item views call hasContent to choose between a full article row
 * and a title-only row.
 */
package net.ralderex.censornet.data.model;

import com.elvitec.msdk.model.entity.News;

public class NewsItem extends News<Category> {
    protected int seenCount;
    /**
     * The flag is a Boolean and stays null until setHighlighted is called.
     */
    protected Boolean highlighted;
    protected String link;
    private String authorName;
    private String authorAvatarUrl;

    public void setSeenCount(int seenCount) {
        this.seenCount = seenCount;
    }

    public void setHighlighted(Boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorAvatarUrl(String authorAvatarUrl) {
        this.authorAvatarUrl = authorAvatarUrl;
    }

    public int getSeenCount() {
        return seenCount;
    }

    public String getLink()
    {
        return link;
    }

    public Boolean getHighlighted() {
        return highlighted;
    }

    public boolean hasContent() {
        // Both null and empty text count as no content, which switches the views to the title-only
        // layout.
        return author != null && !author.isEmpty();
    }

    /**
     * The article text, which ArticleParser keeps in the author field.
     */
    public String getContent() {
        return author;
    }

    /**
     * The cover_1 image, which ArticleParser keeps in the summary.
     */
    public String getGraphicUrl() {
        return summary;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorAvatarUrl() {
        return authorAvatarUrl;
    }
}
