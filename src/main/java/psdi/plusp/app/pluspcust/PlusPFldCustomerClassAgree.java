/*
 * Active-customer field for tickets and work orders. After the base customer action it warns when
 * a classification is set and pushes a changed customer to child records. It also clears a
 * ticket's solution and long descriptions.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.plusp.app.ticket.PlusPTicketUtil;
import psdi.plusp.app.workorder.PlusPWorkorderUtil;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldCustomerClassAgree extends PlusPFldCustomerInactive
{
	public PlusPFldCustomerClassAgree(MboValue mbv)
	{
		super(mbv);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		Mbo mbo = this.getMboValue().getMbo();

		// The warning is added to the set instead of being thrown, so the change still goes
		// through.
		if (!this.getMboValue("classstructureid").isNull())
		{
			mbo.getThisMboSet().addWarning(new MXApplicationException("pluspcust", "changeCustomerClasWarning"));
		}

		String origValue = getMboValue().getPreviousValue().asString();
		String newValue = getMboValue().getString();

		// Task work orders push nothing, and any record not based on WORKORDER goes through the
		// ticket helper.
		if (!origValue.equals(newValue))
		{
			if (mbo.isBasedOn("WORKORDER"))
			{

				if (!mbo.getBoolean("istask"))
				{
					PlusPWorkorderUtil.updateWOChildrenInformation(mbo, "CUSTOMER", newValue);
				}
			}
			else
			{
				PlusPTicketUtil.updateTicketChildrenInformation(mbo, "CUSTOMER", newValue);
			}
		}

		// This runs on every action for ticket-based records, whether the value changed or not,
		// and clears the fields without validation or action.
		if (mbo.isBasedOn("TICKET"))
		{
			long flags = MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION;
			mbo.getMboValue("solution").setValueNull(flags);
			mbo.getMboValue("problemcode_longdescription").setValueNull(flags);
			mbo.getMboValue("fr1code_longdescription").setValueNull(flags);
			mbo.getMboValue("fr2code_longdescription").setValueNull(flags);
		}

	}
}
