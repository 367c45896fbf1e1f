package com.elvitec.msdk;

import com.elvitec.msdk.core.config.ConfigKey;
import com.elvitec.msdk.core.config.ConfigNotSetException;

/**
 * Process-wide configuration that the app fills at start and the SDK reads. The base URL, the
 * prefetch count and the cache lifetime have no default: reading them unset throws
 * ConfigNotSetException.
 */
public class AppConfig {
    private static AppConfig instance;

    private String baseUrl;
    private String siteUrl;
    private String configUrl;
    private int pageSize;
    private Integer prefetchCount;
    private Integer cacheLifetime;
    private int maxCachedPages;
    private boolean cachingEnabled;
    private double textScale;

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void setApiUrl(String apiUrl) {
        baseUrl = apiUrl;
    }

    public String getBaseUrl() {
        if (baseUrl == null) {
            throw new ConfigNotSetException(ConfigKey.BASE_URL);
        }
        return baseUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setConfigFileUrl(String configFileUrl) {
        configUrl = configFileUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPrefetchCount(int prefetchCount) {
        this.prefetchCount = prefetchCount;
    }

    public int getPrefetchThreshold() {
        if (prefetchCount == null) {
            throw new ConfigNotSetException(ConfigKey.NEWS_COUNT_THRESHOLD);
        }
        return prefetchCount;
    }

    /**
     * In minutes; both the news and the category requests are repeated only after it.
     */
    public void setCacheLifetime(int minutes) {
        cacheLifetime = minutes;
    }

    public int getNewsCacheMinutes() {
        if (cacheLifetime == null) {
            throw new ConfigNotSetException(ConfigKey.NEWS_MINUTES_TIMEOUT);
        }
        return cacheLifetime;
    }

    public int getCategoryCacheMinutes() {
        return getNewsCacheMinutes();
    }

    public void setMaxCachedPages(int maxCachedPages) {
        this.maxCachedPages = maxCachedPages;
    }

    public int getMaxNewsCount() {
        return maxCachedPages;
    }

    public void setCachingEnabled(boolean cachingEnabled) {
        this.cachingEnabled = cachingEnabled;
    }

    public void setTextScale(double textScale) {
        this.textScale = textScale;
    }

    /**
     * Handed to the article page.
     */
    public double getTextScale() {
        return textScale;
    }

    public int getOffscreenPageLimit() {
        return 1;
    }

    /**
     * One web view for the shown article and one for each page kept off screen.
     */
    public int getWebViewCount() {
        return 3;
    }

    /**
     * Empty: the web views load the bundled page.
     */
    public String getWebViewUrl() {
        return "";
    }

    public boolean isToolbarAutoHide() {
        return true;
    }

    public boolean isHideBarsOnScrollEnabled() {
        return true;
    }
}
