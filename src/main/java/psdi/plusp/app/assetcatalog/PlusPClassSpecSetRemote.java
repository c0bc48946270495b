/*
 * Remote class spec set interface exposing copyAssetAttributes, which adds a spec for each
 * selected attribute not yet on the owner.
 */
package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.ClassSpecSetRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusPClassSpecSetRemote extends ClassSpecSetRemote {
	
    public void copyAssetAttributes(MboSetRemote assetAttrSet) throws MXException, RemoteException;
}
