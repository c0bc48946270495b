/*
 * Remote interface for customer SLA link records; declares no methods.
 */
package psdi.plusp.app.pluspcust;

import psdi.mbo.MboRemote;

public interface PlusPCustSLARemote extends MboRemote

{
}
