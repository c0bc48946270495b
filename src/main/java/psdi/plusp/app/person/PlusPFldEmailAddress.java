/*
 * Email address field for person records that hands all behavior to PlusPFldBasicCommunication,
 * passing "person" as its second argument.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.plusp.common.commlog.PlusPFldBasicCommunication;
import psdi.util.MXException;

public class PlusPFldEmailAddress extends PlusPFldBasicCommunication {

    public PlusPFldEmailAddress(MboValue mbv) throws RemoteException, MXException {
        super(mbv, "person");
    }

}
