/*
 * Adds the locations chosen in the selectlocations dialog to the service agreement behind the
 * results_showlist_appliestolocation table, then refreshes that table. Nothing is added when the
 * selection is empty.
 */
package psdi.plusp.webclient.beans.pluspagree;

import java.rmi.RemoteException;

import psdi.app.location.LocationSetRemote;
import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPSelectLocationsBean extends DataBean
{

    public PlusPSelectLocationsBean()
    {
    }

    public int execute()
        throws MXException, RemoteException
    {
        DataBean locationList =  app.getDataBean("results_showlist_appliestolocation");
        // The agreement is the current record of the location list's parent bean, not of the app
        // bean.
        MboRemote mbo = ((PlusPServiceAgreementRemote) locationList.getParent().getMbo());
        
        LocationSetRemote locationSelection = (LocationSetRemote) app.getDataBean("selectlocations").getMboSet();
        if (mbo == null)
            throw new MXApplicationException("pluspagree", "nullPriceSched");
        if (!locationSelection.getSelection().isEmpty())
        {
        	((PlusPServiceAgreementRemote)mbo).addLocations(locationSelection);
            // The change events and the table refresh run only when locations were actually added.
            structureChangedEvent(this);
            fireChildChangedEvent();
            locationList.refreshTable();
        }
        return 1;
    }
}
