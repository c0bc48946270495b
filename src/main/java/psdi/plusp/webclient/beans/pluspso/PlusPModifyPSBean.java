package psdi.plusp.webclient.beans.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspso.PlusPSalesOrderRemote;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

/**
 * Custom DataBean for Modify Price Schedule Table on Sales Order App.
 */
public class PlusPModifyPSBean extends DataBean {
    public PlusPModifyPSBean() {
        super();
    }

    public int associatePS() throws MXException, RemoteException {
        // We throw an exception if a PS is already applied.
        PlusPSalesOrderRemote so = ( PlusPSalesOrderRemote ) app.getAppBean().getMbo();
        if ( !so.isNull( "pricesched" ) ) {
            String[] params = { "Sales Order" };
            if ( BidiUtils.isBidiEnabled() ) {
                params[ 0 ] = BidiUtils.buildAndPush( "", "", params[ 0 ],
                        so.getUserInfo().getLangCode() );
            }
            throw new MXApplicationException( "pluspservprov", "psAlreadyApplied", params );
        } else {
            // enable the 'Only Filtered' filter.
            this.parent.setValue( "psfilter", "FILTERED", 3L );
        }
        return 2;
    }

    public int removePS() throws MXException, RemoteException {
        // remove the association of PS
        // run a save on the parent (Sales Order)
        MboRemote mbo = getMbo();
        if ( mbo != null ) {
            final PlusPSalesOrderRemote so = ( PlusPSalesOrderRemote ) mbo.getOwner();
            if ( so != null && so.removePS() ) {
                app.getAppBean().save();
            }
        } else {
            // in case mbo is null, we still save
            app.getAppBean().save();
        }
        return 1;
    }
}
