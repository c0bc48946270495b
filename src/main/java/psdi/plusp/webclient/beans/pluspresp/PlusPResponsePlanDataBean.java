package psdi.plusp.webclient.beans.pluspresp;

import java.rmi.RemoteException;

import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;

/**
 * Extends DataBean for Response Plans
 */
public class PlusPResponsePlanDataBean extends DataBean {
    public PlusPResponsePlanDataBean() {
        super();
    }

    /*
    This method is overridden for a specific message on the "Action Group" field while the RP is not yet saved.
     */
    @Override
    public void setReturnAttribute(String returnAttribute) {
        super.setReturnAttribute(returnAttribute);
        try {

            // Prevent the user from selecting an action group before the object has been saved.

            if (getMbo() == null && returnAttribute.equals("action")) {
                Object[] params = { "Action Group" };
                WebClientEvent ev = clientSession.getCurrentEvent();
                if( ev.getType().equals( "selectvalue" ) )
                {
                    clientSession.showMessageBox( ev , new MXApplicationException("pluspresp", "cannotSelectActionGroupBeforeSave",params ));
                    WebClientEvent evae = new WebClientEvent("dialogclose",
                            "lookup_action", null, clientSession);
                    clientSession.queueEvent(evae);
                }
                else if ( ev.getType().equals( "applink" ) )
                    clientSession.addWarning( new MXApplicationException("pluspresp", "cannotSelectActionGroupBeforeSave", params) );
            }
        }
        catch (RemoteException re) {
            re.printStackTrace();
        }
        catch (MXException mxe) {
            mxe.printStackTrace();
        }

    }

    /*
    This method is overridden for a specific message on Response Action dialog when RP is being created
    since Response Action cannot be added before Response Plan is saved
     */
    @Override
    public int addrow() throws MXException {
        try {
            if (getMboSet() == null || mbosetfromzombie)
                throw new MXApplicationException("pluspresp", "cannotaddRowBeforeSave");
        } catch (RemoteException re) {
            handleRemoteException( re );
        }
        return super.addrow();
    }
}
