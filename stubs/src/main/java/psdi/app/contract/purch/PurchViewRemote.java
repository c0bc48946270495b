// Stand-in for the host server's psdi.app.contract.purch.PurchViewRemote: a purchase contract.
package psdi.app.contract.purch;

import psdi.mbo.MboRemote;

public interface PurchViewRemote extends MboRemote
{
}
