package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * Remote view of a billing line: applying and removing a price schedule, looking up the child
 * line, and locking fields by calculation type. In PlusPGBTrans, applyPS only calls
 * updateLinePrice.
 */
public interface PlusPGBTransRemote extends MboRemote
{
    /**
     * 価格表を適用する
     * @exception MXException
     * @exception RemoteException
     */
    public void applyPS() throws MXException, RemoteException;
    
    /** 
     * 価格表の適用を解除する
     * @exception MXException
     * @exception RemoteException
     */
    public void deselectPS() throws MXException, RemoteException;
    
    /** 
     * 子明細を取得する
     * @exception MXException
     * @exception RemoteException
     */
    public MboRemote getChild(MboSetRemote mboSet) throws MXException, RemoteException;
    
    /**
     * 【契約】価格表から明細価格を更新する
     * @exception MXException
     * @exception RemoteException
     */
    public void updateLinePrice() throws RemoteException, MXException;

    /**
     * 明細の計算種別に応じて項目の読取専用を設定する
     *
     * @param readonlyflag 読取専用とする項目の値をクリアするときtrue
     * @exception MXException, RemoteException
     */
    public void setFieldsReadOnly(boolean readonlyflag) throws MXException, RemoteException;    

}
