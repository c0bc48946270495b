/*
 * Craft lookup against CRAFT in the record's organization, matching orgid and craft and copying
 * them back under the same names.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldCraft extends MAXTableDomain
{
	public PlusPFldCraft(MboValue mv) throws MXException, RemoteException
	{
		super(mv);
		setRelationship("CRAFT", "orgid = :orgid and craft=:craft");
		String[] lookupField = {"orgid", "craft" };

		// Source
		String[] newField = {"orgid", "craft" };

		setLookupKeyMapInOrder(newField, lookupField);
	}

}
