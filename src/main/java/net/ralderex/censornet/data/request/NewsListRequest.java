package net.ralderex.censornet.data.request;

import com.elvitec.msdk.request.FlaggedModelRequest;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;

public class NewsListRequest extends FlaggedModelRequest<NewsItem, Category> {

    public NewsListRequest(long time, boolean older, Category category, String language, boolean cacheable) {
        super(adjustPage(time, older), older, category, language, cacheable);
    }

    /**
     * Steps one away from the given time, so older requests use time - 1 and newer ones time + 1.
     */
    private static long adjustPage(long page, boolean older) {
        return older ? page - 1 : page + 1;
    }

    @Override
    public String getUrl() {
        // With a count of 0, the model id fills the first slot and the second is 0; otherwise it
        // is count then id. The request id goes in the fourth slot, or the fifth for an older page.
        return String.format("list/%s/%d/%d/%d/%d",
                getName(),
                model.getCount() == 0 ? getModel().getId() : getModel().getCount(),
                model.getCount() == 0 ? 0 : getModel().getId(),
                isOlder() ? 0 : getId(),
                isOlder() ? getId() : 0);
    }

    @Override
    public String getBody() {
        // Older-page requests return a null body.
        return isOlder() ? null : String.format("%s/%d/%d", getName(), getModel().getCount(), getModel().getId());
    }

    @Override
    public String getName() {
        int lang = LanguageCodes.toLanguageId(super.getName());
        // Categories 26, 27, 28 and 54 use language 3 in place of language 1
        if(lang == 1 && (getModel().getId() == 27 || getModel().getId() == 26 || getModel().getId() == 54 || getModel().getId() == 28))
            lang = 3;
        return String.valueOf(lang);
    }
}
