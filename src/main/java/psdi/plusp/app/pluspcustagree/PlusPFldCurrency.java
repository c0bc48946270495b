/*
 * Currency lookup limited to active CURRENCY rows, both when validating a typed code and in the
 * list. The code is copied back under the same name, and action only defers to the parent.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldCurrency extends MAXTableDomain
{
	public PlusPFldCurrency(MboValue mbv)
	{
		super(mbv);

		setRelationship("CURRENCY", "currencycode = :currencycode and active = :yes");
		setListCriteria("active = :yes");
		setLookupKeyMapInOrder( new String[]{ "currencycode" }, new String[] { "currencycode" });
	}

	public void action() throws MXException, RemoteException
	{
		super.action();
	}
}
