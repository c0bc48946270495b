/*
 * Keeps taxexemptnum tied to taxexemptcode. A null code empties the number and makes it read-only;
 * any other code makes the number editable.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldTaxExemptCode extends MboValueAdapter
{
	public PlusPFldTaxExemptCode(MboValue mbv)
	{
		super(mbv);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		MboValue pluspcustTEC = getMboValue();
		Mbo pluspcustomer = pluspcustTEC.getMbo();
		MboValue pluspcustTEN = pluspcustomer.getMboValue("taxexemptnum");

		if (pluspcustTEC.isNull())
		{
			// The number is emptied before its field turns read-only.
			pluspcustTEN._setValueNull();
			pluspcustomer.setFieldFlag("taxexemptnum", MboConstants.READONLY, true);
		}
		else
		{
			pluspcustomer.setFieldFlag("taxexemptnum", MboConstants.READONLY, false);
		}
	}
}
