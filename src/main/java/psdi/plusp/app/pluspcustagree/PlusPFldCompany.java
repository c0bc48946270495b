/*
 * Vendor lookup against COMPANIES in the record's organization. It lists only companies of type V
 * and maps orgid and vendor to orgid and company.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldCompany extends MAXTableDomain {
	public PlusPFldCompany(MboValue mv) throws MXException, RemoteException {
		super(mv);
		setRelationship("COMPANIES", "orgid = :orgid and company=:vendor");
		setListCriteria("type = 'V'");
		String[] lookupField = {"orgid", "company" };

		// Source
		String[] newField = {"orgid", "vendor" };

		setLookupKeyMapInOrder(newField, lookupField);
	}
}
