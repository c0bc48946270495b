/*
 * Lookup list of persons for the sales order owner field. The list is limited to people whose
 * status counts as active, and choosing a row copies that person's id into the order's owner,
 * refreshes the app bean and closes the dialog.
 */
package psdi.plusp.webclient.beans.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspso.PlusPSalesOrderRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.runtime.WebClientRuntime;

/**
 * Custom DataBean for Owner Table of SO App.
 */
public class PlusPOwnerBean extends DataBean {
    @Override
    protected MboSetRemote getMboSetRemote()  throws MXException, RemoteException {
         MboSetRemote mboSet = super.getMboSetRemote();
         // Matches every status value that the PERSONSTATUS domain maps to ACTIVE, so synonyms of
         // ACTIVE are included; reset re-runs the query with this clause.
         mboSet.setRelationship("status in (select value from synonymdomain where domainid='PERSONSTATUS' and maxvalue = 'ACTIVE')");
         mboSet.reset();
         return mboSet;
    }

    /**
     * On select of a record set the owner field
     */
    @Override
    public int selectrecord() throws MXException, RemoteException {
        int retCode = super.selectrecord();
        final PlusPSalesOrderRemote mbo    = ( PlusPSalesOrderRemote ) this.app.getAppBean().getMbo();
        if (mbo != null) {
            //set personid as owner on Sales Order MBO
            mbo.setValue("owner", getMbo(getRowIndexFromEvent(clientSession.getCurrentEvent())).getString("personid"),2L);
        }
        // Runs even when there is no sales order, so the dialog always closes.
        this.app.getAppBean().fireDataChangedEvent();
        WebClientEvent event = new WebClientEvent( "dialogclose", this.app.getCurrentPageId(), null, clientSession );
        WebClientRuntime.sendEvent( event );
        return retCode;
    }

    public int REFRESHLIST() throws MXException, RemoteException {
        // Signals a structure change and a child change so the list redraws.
        this.structureChangedEvent(this);
        this.fireChildChangedEvent();
        return 1;
    }
}
