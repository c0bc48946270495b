/*
 * Location field domain that validates against LOCATIONS by site and location. It limits the
 * lookup list to the record's organization under condition 1 and fills location and locsiteid from
 * the chosen row.
 */
package psdi.plusp.app.pluspserviceaddress;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldPlusPServAddrLocation extends MAXTableDomain {

	public PlusPFldPlusPServAddrLocation(MboValue mbv) throws MXException, RemoteException {
		super(mbv);

		setRelationship("LOCATIONS", "siteid=:locsiteid and location = :location");

		addConditionalListWhere("orgid", "1", "orgid=:orgid");
		setLookupKeyMapInOrder(new String[] { "location", "locsiteid" }, new String[] { "location", "siteid" });

	}
}
