/*
 * State or province field domain that lists values of the PLUSPSTATEPROVINCE domain. Picking one
 * copies its value to stateprovince and its description to SRVADDRSTATE.description.
 */
package psdi.plusp.app.pluspserviceaddress;

import psdi.mbo.ALNDomain;
import psdi.mbo.MboValue;

public class PlusPFldStateProvince extends ALNDomain {

	public PlusPFldStateProvince(MboValue mbv) {
		super(mbv);

		String listcriteria = "domainid = 'PLUSPSTATEPROVINCE'";
		setRelationship("ALNDOMAIN", listcriteria);
		String[] target = { "value", "description" };
		setLookupKeyMapInOrder(new String[] { "stateprovince", "SRVADDRSTATE.description" }, target);
		setListCriteria(listcriteria);
	}
}
