package psdi.plusp.webclient.beans.pluspso;

import java.rmi.RemoteException;

import psdi.plusp.app.pluspso.PlusPSalesOrderRemote;
import psdi.util.MXException;
import psdi.webclient.beans.common.OwnerGroupBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.runtime.WebClientRuntime;

/**
 * Custom DataBean for OwnerGroup Table of SO App.
 */
public class PlusPOwnerGroupBean extends OwnerGroupBean {
    /**
     * On select of a record set the ownergroup field
     */
    @Override
    public int selectrecord() throws MXException, RemoteException {
        int retCode = super.selectrecord();
        final PlusPSalesOrderRemote mbo    = ( PlusPSalesOrderRemote ) app.getAppBean().getMbo();
        if (mbo != null) {
            //set persongroup as ownergroup on Sales Order MBO
            mbo.setValue("ownergroup",getMbo(getRowIndexFromEvent(clientSession.getCurrentEvent())).getString("persongroup"),2L);
        }
        app.getAppBean().fireDataChangedEvent();
        WebClientEvent event = new WebClientEvent( "dialogclose", app.getCurrentPageId(), null, clientSession );
        WebClientRuntime.sendEvent( event );
        return retCode;
    }
}
