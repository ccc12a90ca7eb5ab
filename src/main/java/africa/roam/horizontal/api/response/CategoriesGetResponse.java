/*
 * When a categories request succeeds, the base success handling runs first. Then the categories
 * array from the response data is converted to Category objects and stored through a fresh
 * FileRepository.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.repositories.horizontal.FileRepository;

import android.content.Context;

public class CategoriesGetResponse extends ApiResponse {

    public CategoriesGetResponse(Context context) {
        super(context);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();

        new FileRepository(getContext()).saveCategories(
                Category.fromApi(getDataHelper().getArray("categories"))
        );
    }
}
