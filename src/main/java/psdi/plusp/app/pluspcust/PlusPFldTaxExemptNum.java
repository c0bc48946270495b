/*
 * Same read-only rule as PlusPFldTaxExemptCode, applied from the number's side: the number stays
 * editable only while taxexemptcode has a value.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldTaxExemptNum extends MboValueAdapter
{
	public PlusPFldTaxExemptNum(MboValue mbv) throws MXException
	{
		super(mbv);
	}

	@Override
	public void init() throws MXException, RemoteException
	{
		// On load, the field starts read-only when there is no code; a code that is present leaves
		// the flag as it is.
		MboValue mboValue = getMboValue("taxexemptcode");
		if (mboValue.isNull())
		{
			getMboValue().setFlag(MboConstants.READONLY, true);
		}
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		MboValue pluspcustTEN = getMboValue();
		Mbo pluspcustomer = pluspcustTEN.getMbo();
		MboValue pluspcustTEC = pluspcustomer.getMboValue("taxexemptcode");

		// A number entered while the code is null is emptied again and the field is locked.
		if (pluspcustTEC.isNull())
		{
			pluspcustTEN._setValueNull();
			pluspcustomer.setFieldFlag("taxexemptnum", MboConstants.READONLY, true);
		}
		else
		{
			pluspcustomer.setFieldFlag("taxexemptnum", MboConstants.READONLY, false);
		}
	}
}
