package africa.roam.horizontal.brokers;

import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the stored category tree.
 */
public interface CategoriesBroker {

    /**
     * The children of categoryId (the top level for 0), filtered for the given select type.
     */
    ArrayList<Category> get(long categoryId, CategorySelectHelper.Type type);

    ArrayList<Category> get(List<String> slugs);

    void deleteCategories();

    void save(ArrayList<Category> categories);

    boolean isBusinessCategory(String slug);
}
