/*
 * Validates whatever attribute it is bound to against SOLUTION, and lists only solutions whose
 * status maps to ACTIVE in SOLUTIONSTATUS.
 */
package psdi.plusp.app.plusprespplan;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldRespPlanSolution extends MAXTableDomain {

	public PlusPFldRespPlanSolution(MboValue mboValue) throws MXException {
		super(mboValue);
		
		String attrName = getMboValue().getAttributeName();
		// The key comes from the bound attribute, so binding to applysolution gives
		// solution=:applysolution.
		setRelationship("SOLUTION", "solution=:" + attrName);
        
		String[] statusValues = { "ACTIVE" };
		// Every external value for ACTIVE is included, so synonyms of ACTIVE also qualify.
		String validStatus = getTranslator().toExternalList("SOLUTIONSTATUS", statusValues);
		setListCriteria(" status in (" + validStatus + ")");
	}
}
