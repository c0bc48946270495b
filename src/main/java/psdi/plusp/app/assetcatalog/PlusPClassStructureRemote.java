/*
 * Remote view of a classification that lets another classification turn off its roll-up, pass its
 * caller id and answers, and preset dialog answers.
 */
package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;
import java.util.HashMap;

import psdi.mbo.MboRemote;

public interface PlusPClassStructureRemote extends MboRemote
{
    public void setRollUpCustomerAction(boolean b) throws RemoteException;
    public void setRollUpCaller(long ID, HashMap<String, Integer> dialogAnswers) throws RemoteException;
    public void putDialogAnswer(String question, Integer answer) throws RemoteException;
}
