/*
 * Remote type that lets clients call setDescription on location rows.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusPAppliesToLocRemote extends MboRemote
{
	
    void setDescription() throws MXException, RemoteException;
}
