/*
 * Loads the categories for the navigation drawer. createRequest builds a CategoryRequest from the
 * given category and the current device locale string, such as en_US.
 */
package net.ralderex.censornet.tasks;

import android.content.Context;
import android.content.res.Configuration;

import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.request.ModelRequest;
import com.elvitec.msdk.loader2.ModelLoader;

import java.util.Locale;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.request.CategoryRequest;

public class CategoryTask extends ModelLoader<Category> {

    public CategoryTask(Category category) {
        // The category is stored by the base class and read back in createRequest as model.
        super(category);
    }

    @Override
    protected ModelRequest<Category> createRequest() {
        Context context = AppContext.getContext();
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        return new CategoryRequest(model, locale.toString());
    }
}
