/*
 * Remote interface for customer response plan records; declares no extra methods.
 */
package psdi.plusp.app.pluspcust;

import psdi.mbo.MboRemote;

public interface PlusPCustRPRemote extends MboRemote

{
}
