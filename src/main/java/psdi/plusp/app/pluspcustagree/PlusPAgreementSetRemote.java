/*
 * Remote set interface for agreements, exposing PLUSPPRICESCHED as a shared constant.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

public interface PlusPAgreementSetRemote extends MboSetRemote {
    public static final String PLUSPPRICESCHED = "PLUSPPRICESCHED";
}
