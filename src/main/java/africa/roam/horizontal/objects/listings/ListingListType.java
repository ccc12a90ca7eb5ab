package africa.roam.horizontal.objects.listings;

/**
 * Which kind of listing list a screen shows: the public list, the user's own, or featured ones.
 */
public enum ListingListType {
    STANDARD,
    MINE,
    FEATURED
}
