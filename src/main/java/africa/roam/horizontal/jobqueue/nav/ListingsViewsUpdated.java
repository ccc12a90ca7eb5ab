package africa.roam.horizontal.jobqueue.nav;

// Posted when the stored listing view counts have changed
public class ListingsViewsUpdated {
}
