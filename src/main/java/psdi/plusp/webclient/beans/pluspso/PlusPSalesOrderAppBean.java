/*
 * App bean for the sales order application. Most actions fetch the current record as
 * PlusPSalesOrderRemote, call one method on it and do nothing when no record is loaded; price
 * schedule application goes through PlusPApplier. On startup outside app-link mode, the result
 * list hides history records.
 */
package psdi.plusp.webclient.beans.pluspso;

import java.rmi.RemoteException;

import psdi.plusp.app.pluspso.PlusPSalesOrderRemote;
import psdi.plusp.webclient.beans.common.PlusPApplier;
import psdi.util.MXException;
import psdi.util.MXFormat;
import psdi.webclient.beans.common.StatefulAppBean;
import psdi.webclient.system.beans.DataBean;

/**
 * Custom AppBean for Sales Orders App. This AppBean contains handling for
 * STATEFUL scenario.
 */
public class PlusPSalesOrderAppBean extends StatefulAppBean {
    public PlusPSalesOrderAppBean() {
        super();
    }

    @Override
    public void initializeApp() throws MXException, RemoteException {
        // Filters the result list to historyflag equal to the localized "no" value before the
        // superclass sets up the app; app-link launches keep their own query.
        if ( !this.app.inAppLinkMode() ) {
            final DataBean dataBean = this.app.getResultsBean();
            dataBean.setQbe( "historyflag",
                    MXFormat.getDisplayNoValue( clientSession.getMXSession().getLocale() ) );
            dataBean.reset();
        }
        super.initializeApp();
    }

    public int OWNERSHIP() throws MXException, RemoteException {
        final PlusPSalesOrderRemote sales = ( PlusPSalesOrderRemote ) this.getMbo();
        if ( sales != null ) {
            sales.ownership();
            // Saves at once so the ownership change is stored without a separate save.
            save();
        }
        return 1;
    }

    public int EDITHIST() throws MXException, RemoteException {
        PlusPSalesOrderRemote mbo = ( PlusPSalesOrderRemote ) this.getMbo();
        if ( mbo != null ) {
            mbo.editHistory();
            app.getAppBean().fireDataChangedEvent();
        }
        return 1;
    }

    @Override
    public int DELETE() throws MXException, RemoteException {
        PlusPSalesOrderRemote mbo = ( PlusPSalesOrderRemote ) this.getMbo();
        if ( mbo != null ) {
            // Any exception from canDelete stops the delete before the superclass runs it.
            mbo.canDelete();
        }
        return super.DELETE();
    }

    /**
     * Sets the street address details on the sales order through the PlusPSalesOrderRemote mbo.
     */
    public int setStreetAddress() throws MXException, RemoteException {
        PlusPSalesOrderRemote mbo = (PlusPSalesOrderRemote) this.getMbo();
        if (mbo != null) {
            mbo.setStreetAddress();
            app.getAppBean().fireDataChangedEvent();
        }
        return 1;
    }

    public int APPLYCA() throws MXException, RemoteException {
        // Applies a price schedule (PLUSPPRICESCHED) to the current record through the shared
        // applier, passing the current event.
        return PlusPApplier.apply( app.getAppBean(), clientSession, clientSession.getCurrentEvent(), "PLUSPPRICESCHED" );
    }


    public int SELECTPS() throws RemoteException, MXException {
        final PlusPSalesOrderRemote sales = ( PlusPSalesOrderRemote ) this.getMbo();
        if ( sales != null ) {
            // Clears the order's modify flags before the selection; with no record the action
            // still returns 2.
            sales.setModifySOFlags( false );
        }
        return 2;
    }

    /**
     * Clears the classification of the sales order.
     */
    public void clearClassification() throws MXException, RemoteException {
        this.getMbo().setValueNull("classStructureId", 18L);
        refreshTable();
    }
}
