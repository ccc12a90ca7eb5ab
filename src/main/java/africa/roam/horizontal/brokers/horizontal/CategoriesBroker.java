/*
 * Serves categories from the tree stored by the file repository. It can return one category's
 * children filtered for viewing or creating, find categories by slug, and tell whether a slug sits
 * under category 1800. Filtering changes the Category objects the repository returned, through
 * remove and setChildren, rather than working on copies.
 */
package africa.roam.horizontal.brokers.horizontal;

import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoriesBroker implements africa.roam.horizontal.brokers.CategoriesBroker {

    private FileRepository fileRepository;

    public CategoriesBroker(FileRepository fileRepository) {
        this.fileRepository = fileRepository;
    }

    @Override
    public ArrayList<Category> get(long categoryId, CategorySelectHelper.Type type) {
        ArrayList<Category> categories = fileRepository.getCategories();
        ArrayList<Category> filterCategories = new ArrayList<>();

        if (categories != null) {
            // A categoryId of 0 means the top level. For a non-zero id only top-level categories
            // are searched, and if none matches, filtering runs on the top-level list itself.
            if (categoryId != 0) {
                for (Category category : categories) {
                    if (category.getId() == categoryId) {
                        categories = category.getChildren();
                        break;
                    }
                }
            }

            for (Category filteredCategory : categories) {
                boolean add = false;
                // For viewing with ignore ids set, a category is kept only when remove returns
                // true. For creating, only creatable categories are kept, with their subtrees
                // pruned to creatable ones. A category matching neither branch is dropped.
                if (type.isView() && type.getIgnoreCategoryIds() != null
                        && filteredCategory.remove(type.getIgnoreCategoryIds())) {
                    add = true;
                } else if (type.isCreate() && filteredCategory.isCreatable()) {
                    if (filteredCategory.hasChildren()) {
                        filteredCategory.setChildren(filterCreatable(filteredCategory.getChildren()));
                    }
                    add = true;
                }

                if (add) filterCategories.add(filteredCategory);
            }
        }

        return filterCategories;
    }

    @Override
    public ArrayList<Category> get(List<String> slugs) {
        ArrayList<Category> categories = fileRepository.getCategories();
        ArrayList<Category> findCategories = new ArrayList<>();

        if (categories != null) {
            // Each slug yields at most one result: the first top-level category in list order
            // whose getBySlug finds it. Slugs found nowhere are skipped, so the result may be
            // shorter than the input but keeps its order.
            for (String slug : slugs) {
                for (Category category : categories) {
                    Category findCategory = category.getBySlug(slug);
                    if (findCategory != null) {
                        findCategories.add(findCategory);
                        break;
                    }
                }
            }
        }

        return findCategories;
    }

    @Override
    public void deleteCategories() {
        fileRepository.deleteCategories();
    }

    @Override
    public void save(ArrayList<Category> categories) {
        fileRepository.saveCategories(categories);
    }

    /**
     * Checks the slug against the categories that get returns for id 1800 with the SELECT type.
     * Returns true on the first one whose getBySlug finds it.
     */
    @Override
    public boolean isBusinessCategory(String slug) {
        // List of children under business
        ArrayList<Category> categories = get(1800L, CategorySelectHelper.Type.SELECT);
        if (categories != null) {
            for (Category category : categories) {
                if (category.getBySlug(slug) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Recursive helper. It keeps only creatable categories at this level and replaces each kept
     * one's children with their creatable subset, so a non-creatable node drops its whole subtree
     * even when descendants are creatable.
     */
    private ArrayList<Category> filterCreatable(ArrayList<Category> categories) {
        ArrayList<Category> filterCategories = new ArrayList<>();
        for (Category category : categories) {
            if (category.isCreatable()) {
                if (category.hasChildren()) {
                    category.setChildren(filterCreatable(category.getChildren()));
                }
                filterCategories.add(category);
            }
        }

        return filterCategories;
    }
}
