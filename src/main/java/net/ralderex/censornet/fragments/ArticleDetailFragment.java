/*
 * Shows one news article in the SDK's detail fragment: ArticleListTask loads it, and showArticle
 * pushes its fields into the web page in one setNewsDetails script call. onCreateView reads the
 * stored font size before the base view exists, and showArticle derives three pixel sizes from it.
 * Both onItemShown and onPageFinished lead to showArticle, and every string argument passes
 * through escapeJs so it stays inside its single-quoted literal. Site URLs are parsed into an
 * article id and a category found by alias, and the share text is a link built from the article
 * id.
 */
package net.ralderex.censornet.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.fragment.ItemDetailFragment;
import com.elvitec.msdk.loader2.SingleModelLoader;
import com.elvitec.msdk.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralderex.censornet.CensorWebActivity;
import net.ralderex.censornet.database.CategoryDao;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.release.R;
import net.ralderex.censornet.tasks.ArticleListTask;

public class ArticleDetailFragment extends ItemDetailFragment {

    /**
     * Set in onCreateView; fontSize is 14 when no value is stored and 0 before onCreateView runs.
     */
    private String fontKey;
    private int fontSize;

    @Override
    protected SingleModelLoader createItemLoader(long id, com.elvitec.msdk.model.entity.Category category) {
        // The cast expects this app's Category; any other subtype throws ClassCastException.
        return createArticleLoader(id, (net.ralderex.censornet.data.model.Category)category);
    }

    protected SingleModelLoader<NewsItem, net.ralderex.censornet.data.model.Category> createArticleLoader(
            long id,
            net.ralderex.censornet.data.model.Category category)
    {
        return new ArticleListTask(id, category);
    }

    protected String buildArticleUrl(NewsItem item) {
        return "http://news-portal.example/n" + item.getId();
    }

    @Override
    protected void onPageFinished() {
        // Sends the current base-class item to the page again after each page load, passing true
        // for firstAppearing.
        showArticle((NewsItem) item, true);
    }

    @Override
    protected void onItemShown(News news, Boolean firstAppearing) {
        showArticle((NewsItem) news, firstAppearing);
    }

    @Override
    protected void openImage(String url) {
        // With no network a tap on an image does nothing; otherwise CensorWebActivity gets the URL
        // under the extra key url.
        if (Utils.isNetworkAvailable()) {
            Activity context = getActivity();
            Intent intent = new Intent(context, CensorWebActivity.class);
            Bundle b = new Bundle();
            b.putString("url", url);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    // Passes the article to the page's setNewsDetails() script.
    protected void showArticle(NewsItem item, Boolean firstAppearing) {
        long date;
        double textScale;
        String author;
        String formattedTime;
        String formattedDate;
        String content;
        String graphicUrl;
        String imageUrl;
        String title;
        String articleUrl;

        // escapeJs uses String.valueOf, so link, image, graphic and author are set to empty
        // strings when null to keep the text null out of the page.
        articleUrl = item.getLink();
        title = Utils.cleanText(item.getTitle());
        date = item.getCreatedTime();
        // Created time is in seconds, so it is scaled to milliseconds.
        formattedDate = Utils.formatDate(date * 1000);
        formattedTime = Utils.formatTime(date * 1000);
        imageUrl = item.getImageUrl();

        if (imageUrl == null) {
            imageUrl = "";
        }

        graphicUrl = item.getGraphicUrl();

        if (graphicUrl == null) {
            graphicUrl = "";
        }

        author = item.getAuthorName();

        if (author == null) {
            author = "";
        }

        // Passed unchanged as the last script argument and printed through %s, so 1.0 appears as
        // 1.0.
        textScale = AppConfig.getInstance().getTextScale();

        articleUrl = articleUrl == null ? "" : articleUrl;

        // prepareHtml calls replace on the content, so it runs only when the content is non-null.
        if (item.getContent() != null) {
            content = prepareHtml(item);
        } else {
            content = "";
        }

        // With the default fontSize 14: textSize 15, smallTextSize 10.0, largeTextSize 20.0,
        // printed by %s as 15px, 10.0px and 20.0px.
        int textSize = fontSize + 1;
        float smallTextSize = fontSize / 1.4F;
        float largeTextSize = fontSize / 0.7F;

        // Argument order must match the page function: seen count, time, date, image, graphic,
        // title, author, link, content, three sizes, text scale.
        String newsSignature = String.format(
                "setNewsDetails(%d, '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%spx', '%spx', '%spx', '%s')",
                item.getSeenCount(), escapeJs(formattedTime), escapeJs(formattedDate), escapeJs(imageUrl),
                escapeJs(graphicUrl), escapeJs(title), escapeJs(author),
                escapeJs(articleUrl), escapeJs(content), textSize, smallTextSize, largeTextSize, textScale);

        // firstAppearing has no effect here, so both callers produce the same call.
        webView.executeScript(newsSignature);
    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    protected long getItemIdFromUrl(String url) {
        long id = 0;
        Pattern pattern = Pattern.compile("http://news-portal.example/(.*?)/(.*?)/");
        Matcher matcher = pattern.matcher(url);

        if (matcher.find()) {
            String stringId = null;

            try {
                stringId = matcher.group(2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (stringId != null) {
                // A non-numeric second segment, such as a text slug, gives no id.
                try {
                    id = Long.parseLong(stringId);
                } catch (NumberFormatException e) {
                    id = 0;
                }
            }
        }

        return id;
    }

    protected net.ralderex.censornet.data.model.Category categoryFromUrl(String url) {
        net.ralderex.censornet.data.model.Category category = null;
        Pattern pattern = Pattern.compile("http://news-portal.example/(.*?)/");
        Matcher matcher = pattern.matcher(url);

        if (matcher.find()) {
            String alias = String.valueOf(matcher.group(1));
            // A new CategoryDao is made on every call, and its lookup result is returned as is.
            CategoryDao categoryDao = new CategoryDao();
            category = categoryDao.findByAlias(alias);
        }

        return category;
    }

    protected View createHeaderView(NewsItem item) {
        // Returning null here means createDetailView also returns null, so no header view is
        // added.
        return null;
    }

    @Override
    protected com.elvitec.msdk.model.entity.Category getCategoryFromUrl(String url) {
        return categoryFromUrl(url);
    }

    @Override
    protected boolean isDetailViewEnabled() {
        return false;
    }

    @Override
    protected String getItemShareText(News news) {
        // Shares only the article link from buildArticleUrl, not the title or text.
        return buildArticleUrl((NewsItem) news);
    }

    @Override
    protected View createDetailView(News news) {
        return createHeaderView((NewsItem) news);
    }

    @Override
    protected ItemDetailFragment<NewsItem, net.ralderex.censornet.data.model.Category> createDetailFragment() {
        // Each call returns a new, separate fragment, which reads the font preference again in its
        // own onCreateView.
        return new ArticleDetailFragment();
    }

    // Tags video elements for the page script and unlinks the site's own name.
    private String prepareHtml(NewsItem item) {
        String html = item.getContent();

        // On API 20 and later, video tags only get id='video'. On older levels other than API 10,
        // they also get inline handlers that call JSInterface on click and play. API 10 leaves the
        // tags unchanged. Each replace applies to every <video in the content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            html = html.replace("<video", "<video id='video'");
        } else if (Build.VERSION.SDK_INT != Build.VERSION_CODES.GINGERBREAD_MR1) {
            html = html.replace("<video", "<video id=\"video\" onclick=JSInterface.startVideo(this.currentSrc) onplay=JSInterface.onPlay()");
        }

        // The matches are exact and case-sensitive, so only these six anchor forms lose their
        // link, and each collapses to the same plain name.
        html = html
                .replace("<a href=\"/\">Портал.ІНФО</a>", "Портал.ІНФО")
                .replace("<a href=\"/\">Портал ІНФО</a>", "Портал.ІНФО")
                .replace("<a href=\"http://news-portal.example\">Портал ІНФО</a>", "Портал.ІНФО")
                .replace("<a rel=\"nofollow\" href=\"news-portal.exampl\">Портал.ІНФО</a>", "Портал.ІНФО")
                .replace("<a href=\"http://www.news-portal.example\">Портал.ІНФО</a>", "Портал.ІНФО")
                .replace("<a href=\"http://news-portal.example\">Портал ІНФО.</a>", "Портал.ІНФО");

        return html;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.onCreateView so fontSize is set before any article is shown.
        fontKey = getResources().getString(R.string.pref_news_item_font_key);
        fontSize = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(fontKey, 14);

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
