/*
 * Remote view of the billing-line set that lets clients set its removePS flag.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;

public interface PlusPGBTransSetRemote extends MboSetRemote{
    /**
     * removePS実行済みフラグを設定する
     * @exception RemoteException
     */
    
    public void setAlreadyCallRemovePS(boolean alreadyCallRemovePS) throws RemoteException;
    
}
