/*
 * KPI row whose add only copies the owning SLA's sanum into slanum and skips the base add; a null
 * owner makes add throw.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.SLAKPI;
import psdi.app.sla.SLAKPIRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPSLAKPI extends SLAKPI implements SLAKPIRemote{
    public PlusPSLAKPI(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }
    public void add() throws MXException, RemoteException {

        setValue("slanum",getOwner().getString("sanum"), 11L);
    }
}
