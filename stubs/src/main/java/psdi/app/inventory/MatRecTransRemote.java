// Stand-in for the host server's psdi.app.inventory.MatRecTransRemote: a material receipt.
package psdi.app.inventory;

import java.rmi.RemoteException;

import psdi.app.po.POLineRemote;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface MatRecTransRemote extends MboRemote
{
    POLineRemote getPOLine() throws MXException, RemoteException;
}
