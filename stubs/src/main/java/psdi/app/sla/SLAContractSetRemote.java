// Stand-in for the host server's psdi.app.sla.SLAContractSetRemote: a set of SLACONTRACT.
package psdi.app.sla;

import psdi.mbo.MboSetRemote;

public interface SLAContractSetRemote extends MboSetRemote
{
}
