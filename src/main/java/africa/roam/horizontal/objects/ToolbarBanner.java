package africa.roam.horizontal.objects;

/**
 * Content shown in the main toolbar: a remote image, or a bundled image when there is none, and
 * an optional link.
 */
public interface ToolbarBanner {
    Integer getImageResource();

    String getImageUrl();

    String getUrl();
}
