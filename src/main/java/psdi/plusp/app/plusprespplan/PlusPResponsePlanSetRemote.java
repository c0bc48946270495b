/*
 * Names of the relationships used across the response plan code, plus the where-clause method the
 * set uses to find the plans that match a client record.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementSetRemote;
import psdi.util.MXException;

public interface PlusPResponsePlanSetRemote extends PlusPServiceAgreementSetRemote {
    String ESCALATION ="ESCALATION";
    String RPESCALATION = "RPESCALATION";
    String ESCACTIONGRP = "ESCACTIONGRP";
    String ESCACTION = "ESCACTION";
    String RPESCNOTIFICATION = "RPESCNOTIFICATION";
    String ESCNOTIFICATION = "ESCNOTIFICATION";
    String PLUSPCUSTRP = "PLUSPCUSTRP";

    /**
     * Returns SQL conditions starting with the applies-to test, without a leading WHERE, for
     * selecting active plans that fit the client.
     */
    String getWhereClause(MboRemote client) throws MXException, RemoteException;
}
