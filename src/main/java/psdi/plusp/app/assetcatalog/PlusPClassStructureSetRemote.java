/*
 * Remote view of the classification set that exposes the record that started the lookup.
 */
package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.ClassStructureSetRemote;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusPClassStructureSetRemote extends ClassStructureSetRemote 
{
    public MboRemote getOriginatingObject() throws MXException, RemoteException;
}
