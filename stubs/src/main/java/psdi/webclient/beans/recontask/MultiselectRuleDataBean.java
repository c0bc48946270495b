// Stand-in for the host server's psdi.webclient.beans.recontask.MultiselectRuleDataBean: the dialog that adds the picked rules to a reconciliation task.
package psdi.webclient.beans.recontask;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.MultiselectDataBean;

/**
 * Adds each picked rule's name as a new row of the app's record, then closes.
 */
public class MultiselectRuleDataBean extends MultiselectDataBean
{
    public int addlinkrules() throws MXException, RemoteException
    {
        return add("RECONTASK_RECONTASKLINK", "linkrulename");
    }

    public int addcomprules() throws MXException, RemoteException
    {
        return add("RECONTASK_RECONTASKCOMP", "comprulename");
    }

    private int add(String relationship, String attribute) throws MXException, RemoteException
    {
        for (MboRemote rule : getMboSet().getSelection())
            app.getMbo().getMboSet(relationship).add().setValue(attribute, rule.getString("rulename"));
        clientSession.closeDialog(this);
        return EVENT_HANDLED;
    }
}
