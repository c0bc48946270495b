/*
 * Remote set interface that also holds the PHONE and EMAIL string constants.
 */
package psdi.plusp.app.pluspcust;

import psdi.mbo.MboSetRemote;

public interface PlusPCustContactSetRemote extends MboSetRemote

{
    static final String PHONE = "PHONE";
    static final String EMAIL = "EMAIL";
}
