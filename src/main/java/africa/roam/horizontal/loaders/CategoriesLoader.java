/*
 * Returns stored categories from CategoriesBroker in one of two modes, fixed by the constructor
 * used. One mode looks up by a slug; the other looks up the categories for a category id and a
 * select type. load picks the slug lookup whenever a slug was given, and otherwise the id and type
 * lookup.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

// Loads stored categories, either the children of a category for a select type or the one with a slug
public class CategoriesLoader extends BaseAsyncLoader<ArrayList<Category>> {
    @Inject
    CategoriesBroker mCategoriesBroker;

    /**
     * Set only by the id constructor; in slug mode it stays 0 and type stays null.
     */
    private long categoryId;
    private CategorySelectHelper.Type type;
    private String slug;

    public CategoriesLoader(Context context, long categoryId, CategorySelectHelper.Type type) {
        super(context);
        HorizontalApplication.component().inject(this);
        this.categoryId = categoryId;
        this.type = type;
    }

    public CategoriesLoader(Context context, String slug) {
        super(context);
        HorizontalApplication.component().inject(this);
        this.slug = slug;
    }

    @Override
    public ArrayList<Category> load() {
        // slug is non-null only when the slug constructor ran, so its value alone decides the
        // mode; a null slug passed to that constructor falls through to the id lookup with
        // categoryId 0.
        if (slug != null) {
            // The broker takes a list of slugs, so the single slug is wrapped in a one-element
            // list.
            return mCategoriesBroker.get(Collections.singletonList(slug));
        }

        return mCategoriesBroker.get(categoryId, type);
    }
}
