package africa.roam.image.interfaces;

/**
 * Told by {@link africa.roam.image.ImageViewPager} whenever its page changes.
 */
public interface ImagePagerListener {

    /**
     * @param pos 1-based position of the current page
     * @param max number of pages
     */
    void updateImagePosition(int pos, int max);

    void visibilityLeft(int visibility);

    void visibilityRight(int visibility);
}
