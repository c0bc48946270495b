/*
 * Rejects the field's value when a PLUSPSERVADDR record already exists for the owning record's
 * orgid and addresscode, and raises the system duplicatekey error naming that key.
 */
package psdi.plusp.app.location.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Validate: Street Address Code is not already in use.
 */
public class PlusPFldSrvAddStreetAddressCode extends MboValueAdapter
{

	public PlusPFldSrvAddStreetAddressCode(MboValue mbv)
	{
		super(mbv);
	}

	public void validate() throws MXException, RemoteException
	{
		super.validate();

		MboValue mbv = getMboValue();
		Mbo mbo = mbv.getMbo();
		// Check for existing Records
		MboSetRemote servAddrSet = mbo.getMboSet("$PLUSPSERVADDR", "PLUSPSERVADDR", "orgid=:orgid and addresscode=:addresscode");
		if(servAddrSet.count() > 0)
		{
			MboValue orgidVal = mbo.getMboValue("orgid");
			String localeLangCode = mbo.getUserInfo().getLangCode();
			// The error key is name = value pairs joined by a comma; for example, a value 100 in
			// org X gives "<field name> = 100, <orgid name> = X".
			String attrKey = mbv.getAttributeName() + " = " + mbv.getString() + ", " + orgidVal.getAttributeName() + " = " + orgidVal.getString();
			if(BidiUtils.isBidiEnabled())
			{
				// When bidirectional text is enabled, the same four parts and their separators are
				// rebuilt through BidiUtils for the user's language, in the same order.
				attrKey = BidiUtils.buildAndPush("", "", mbv.getAttributeName(), localeLangCode) + BidiUtils.pushBidiString(" = ", localeLangCode) + BidiUtils.buildAndPush("", "", mbv.getString(), localeLangCode) + BidiUtils.pushBidiString(", ", localeLangCode) + BidiUtils.buildAndPush("", "", orgidVal.getAttributeName(), localeLangCode) + BidiUtils.pushBidiString(" = ", localeLangCode)
						+ BidiUtils.buildAndPush("", "", orgidVal.getString(), localeLangCode);
			}
			Object[] params =
			{ attrKey };
			throw new MXApplicationException("system", "duplicatekey", params);
		}

	}
}
