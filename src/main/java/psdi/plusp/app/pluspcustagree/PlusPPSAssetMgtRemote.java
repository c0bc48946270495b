/*
 * Remote interface exposing clearClassification, which nulls classstructureid on this record.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusPPSAssetMgtRemote extends MboRemote {
	public void clearClassification() throws RemoteException, MXException;
}
