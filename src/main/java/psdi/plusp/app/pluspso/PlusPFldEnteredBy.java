/*
 * Validates enteredby as a PERSON personid; the lookup list leaves out persons whose status is the
 * PERSONSTATUS value synonymous with INACTIVE.
 */
package psdi.plusp.app.pluspso;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusPFldEnteredBy extends MAXTableDomain
{
	public PlusPFldEnteredBy(MboValue mboValue)
	{
		super(mboValue);
		setRelationship("PERSON", "personid=:enteredby");
		setListCriteria("status<> (select value from synonymdomain where maxvalue='INACTIVE' and domainid='PERSONSTATUS')");
		setLookupKeyMapInOrder(new String[] {"enteredby"}, new String[] {"personid"});
	}
}
