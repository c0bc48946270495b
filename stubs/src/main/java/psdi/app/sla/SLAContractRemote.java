// Stand-in for the host server's psdi.app.sla.SLAContractRemote: a record of SLACONTRACT.
package psdi.app.sla;

import psdi.mbo.MboRemote;

public interface SLAContractRemote extends MboRemote
{
}
