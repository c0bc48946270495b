/*
 * Street-direction suffix field on a work order, validated against a synonym domain. Setting a
 * non-null suffix nulls the prefix field, mirroring the prefix class above.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldWOStAddrDirSfx extends SynonymDomain{

    public PlusPFldWOStAddrDirSfx(MboValue mbv)
    {
        super(mbv);
    }
    
    @Override
    public void action() throws MXException, RemoteException
    {
        super.action();
        MboValue mbv = getMboValue();
        // Clearing the suffix leaves the prefix untouched.
        if(!mbv.isNull())
        {
	        // A prefix and a suffix direction are mutually exclusive
	        MboRemote mb = mbv.getMbo();
	        mb.setValueNull("pluspstaddrdirprfx", 11L);
        }
    }
}
