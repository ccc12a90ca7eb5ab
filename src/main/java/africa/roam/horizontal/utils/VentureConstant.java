package africa.roam.horizontal.utils;

/**
 * Constants that are set per venture; Constant adds the ones all ventures share.
 */
public class VentureConstant
{
	protected VentureConstant() {}

	// Ids of the categories pruned from the tree when categories are viewed; empty keeps them all
	public static final Long[] IGNORED_CATEGORIES_VIEW = {};
}
