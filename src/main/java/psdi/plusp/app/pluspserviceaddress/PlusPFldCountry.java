/*
 * Country field domain that lists values of the PLUSPCOUNTRYCODES domain. Picking one copies its
 * value to country and its description to SRVADDRCOUNTRY.description.
 */
package psdi.plusp.app.pluspserviceaddress;

import psdi.mbo.ALNDomain;
import psdi.mbo.MboValue;

public class PlusPFldCountry extends ALNDomain {

	public PlusPFldCountry(MboValue mbv) {
		super(mbv);

		String listcriteria = "domainid = 'PLUSPCOUNTRYCODES'";
		setRelationship("ALNDOMAIN", listcriteria);
		String[] target = { "value", "description" };
		setLookupKeyMapInOrder(new String[] { "country", "SRVADDRCOUNTRY.description" }, target);
		setListCriteria(listcriteria);
	}
}
