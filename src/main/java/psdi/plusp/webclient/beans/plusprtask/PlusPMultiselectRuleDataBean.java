package psdi.plusp.webclient.beans.plusprtask;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.beans.recontask.MultiselectRuleDataBean;
import psdi.webclient.system.beans.AppBean;

/**
 * Extends MultiselectRuleDataBean for RReconciler Task
 */
public class PlusPMultiselectRuleDataBean extends MultiselectRuleDataBean {
    public PlusPMultiselectRuleDataBean() {
        super();
    }
    
    @Override
    public int addlinkrules() throws MXException, RemoteException {
         AppBean appMben = this.app.getAppBean();
         MboRemote mbo = appMben.getMbo();
        // Lock the customer field once rules are added
        mbo.setFieldFlag("pluspcustomer", 7L,true);
        return super.addlinkrules();
    }
    
    @Override
    public int addcomprules() throws MXException, RemoteException {
         AppBean appMben = this.app.getAppBean();
         MboRemote mbo = appMben.getMbo();
         
         // Lock the customer field once rules are added
         mbo.setFieldFlag("pluspcustomer", 7L,true);
        return super.addcomprules();
    }
}
