package psdi.plusp.webclient.beans.pluspwo;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusp.app.workorder.PlusPWORemote;
import psdi.plusp.webclient.beans.common.PlusPSelectPriceSchedBean;
import psdi.util.MXException;

/*
* Our subclass of psdi.plusp.webclient.beans.common.PlusPSelectPriceSchedBean
*/
public class PlusPSelectPSBean extends PlusPSelectPriceSchedBean
{
    /*
    * Invokes the PlusPWO.setModifyPSFlags() method.
    */
    protected void setModifyPSFlags(MboRemote mbo)
    throws RemoteException, MXException
    {
        ((PlusPWORemote)mbo).setModifyPSFlags();
    }
        
}
