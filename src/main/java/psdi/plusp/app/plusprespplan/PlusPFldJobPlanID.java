/*
 * Validates applyjobplanid against JOBPLAN by id, and its lookup returns jobplanid into the field.
 */
package psdi.plusp.app.plusprespplan;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusPFldJobPlanID extends MAXTableDomain {

	public PlusPFldJobPlanID(MboValue mboValue) {
		super(mboValue);

		setRelationship("JOBPLAN", "jobplanid=:applyjobplanid");
		setLookupKeyMapInOrder(new String[] { "applyjobplanid" }, new String[] { "jobplanid" });
	}
}
