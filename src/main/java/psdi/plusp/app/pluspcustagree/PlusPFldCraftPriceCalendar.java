/*
 * Calendar field for a craft price line that runs the inherited calendar action and then calls
 * calendarFieldSwitch on its record.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.plusp.app.common.PlusPFldCalendar;
import psdi.util.MXException;

public class PlusPFldCraftPriceCalendar extends PlusPFldCalendar
{
	public PlusPFldCraftPriceCalendar(MboValue mv) throws MXException, RemoteException
	{
		super(mv);

	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		// The record must be a PlusPPSCraftPric; any other type makes this cast throw
		// ClassCastException.
		PlusPPSCraftPric pricSchedLineMbo = (PlusPPSCraftPric) (getMboValue().getMbo());
		pricSchedLineMbo.calendarFieldSwitch();

	}
}
