/*
 * Remote interface exposing the response-plan operations that code holding only a remote reference
 * needs: applies-to validation, status change, the escalation check and the calendar field flags.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboValue;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.MXException;

public interface PlusPResponsePlanRemote extends PlusPServiceAgreementRemote {
    void validateAgainstAppliesTo(MboValue objectNameMboValue) throws MXException, RemoteException;

    void changeStatus(String status, Date date, String statusMemo) throws MXException, RemoteException;

    boolean escalationEmpty() throws RemoteException, MXException;

    void enableCalendarFields() throws RemoteException, MXException;
}
