/*
 * Field class for a person's customer association that reuses PlusPFldCustAssocCustomer unchanged,
 * passing the value straight to it.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.plusp.app.common.PlusPFldCustAssocCustomer;
import psdi.util.MXException;

public class PlusPFldCustAssocPerson extends PlusPFldCustAssocCustomer {

	public PlusPFldCustAssocPerson(MboValue iValue) throws RemoteException, MXException {
		super(iValue);
	}
}
