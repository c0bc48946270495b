/*
 * Validates siteid against the SITE table and copies siteid back when a lookup row is chosen.
 */
package psdi.plusp.app.pluspso;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusPFldSite extends MAXTableDomain
{
	public PlusPFldSite (MboValue mbo)
	{
		super(mbo);
		setRelationship("SITE", "siteid=:siteid");
		setLookupKeyMapInOrder(new String[] {"siteid"}, new String[] {"siteid"});
	}	
}
