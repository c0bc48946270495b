// Stand-in for the host server's psdi.webclient.beans.person.PhoneEmailBean: a person's phones or e-mails;
// the table sets itself up when it opens.
package psdi.webclient.beans.person;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PhoneEmailBean extends DataBean
{
    protected void initialize() throws MXException, RemoteException
    {
        super.initialize();
        setupNonPersistent();
    }

    protected boolean setupNonPersistent() throws MXException, RemoteException
    {
        return true;
    }
}
