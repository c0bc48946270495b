/*
 * On a change to a ticket's CI number, runs PlusPCustomerUtil.changeAssetLocCi on the owning
 * record first and then the standard FldTKCINum action.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.app.ticket.FldTKCINum;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

public class PlusPFldTKCINum extends FldTKCINum
{

    public PlusPFldTKCINum(psdi.mbo.MboValue mbo)
        throws MXException
    {
        super(mbo);
    }

    public void action()
        throws MXException, RemoteException
    {
        PlusPCustomerUtil util = new PlusPCustomerUtil(getMboValue().getMbo());
        util.changeAssetLocCi();
        super.action();
    }
}
