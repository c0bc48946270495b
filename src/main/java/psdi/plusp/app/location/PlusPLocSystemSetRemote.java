package psdi.plusp.app.location;

import psdi.app.location.LocSystemSetRemote;

/**
 * Relationship names for the location hierarchy and its parents, children and top level.
 */
public interface PlusPLocSystemSetRemote extends LocSystemSetRemote
{
	  public static final String LOCHIERARCHY = "LOCHIERARCHY";
	  public static final String LOCHIERARCHY_PARENTS  = "LOCHIERARCHY_PARENTS";
	  public static final String LOCHIERARCHY_CHILDREN  = "LOCHIERARCHY_CHILDREN";
	  public static final String LOCHIERARCHY_TOPLEVEL = "LOCHIERARCHY_TOPLEVEL";
}
