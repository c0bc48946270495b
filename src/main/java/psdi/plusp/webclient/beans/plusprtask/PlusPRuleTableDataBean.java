package psdi.plusp.webclient.beans.plusprtask;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;
import psdi.webclient.beans.recontask.RuleTableDataBean;
import psdi.webclient.system.beans.AppBean;

/**
 * Extends RuleTableDataBean for RReconciler Task
 */
public class PlusPRuleTableDataBean extends RuleTableDataBean {
    public PlusPRuleTableDataBean() {
        super();
    }

    @Override
    protected MboSetRemote getMboSetRemote()  throws MXException, RemoteException {
        /*
         * Limit the rules displayed in the table based on the customer attribute of the RReconciler Task
         */
         MboSetRemote mboSet = super.getMboSetRemote();
         final AppBean appMbean = this.app.getAppBean();
         final MboRemote mbo    = appMbean.getMbo();
         String cust = mbo.getString( "pluspcustomer" );


         if ( cust != null && !"".equals( cust ) ) {

             // Sql Format string for querying records
             SqlFormat sqf=new SqlFormat("pluspcustomer=:1");

             sqf.setObject(1,"PLUSPCUSTOMER","CUSTOMER",cust);
             mboSet.setWhere(sqf.format());
         }
         else {
             mboSet.setWhere("pluspcustomer is null" );
         }
         mboSet.reset();
         return mboSet;
    }
}
