/*
 * Customer asset field on a work order. Before the inherited action runs, a PlusPCustomerUtil
 * built on the owning record calls changeAssetLocCi.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWOUserCustAssetnum;
import psdi.mbo.MboValue;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

public class PlusPFldWOUserCustAssetnum extends FldWOUserCustAssetnum
{
    public PlusPFldWOUserCustAssetnum(MboValue mboValue) throws MXException
    {
        super(mboValue);
    }
    
    @Override
    public void action() throws MXException, RemoteException
    {
        // This runs ahead of super.action, unlike most fields here, which call the parent first.
        new PlusPCustomerUtil(getMboValue().getMbo()).changeAssetLocCi();
        super.action();
    }
}
