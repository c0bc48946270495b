// Stand-in for the host server's psdi.app.contract.warranty.WarrantyViewRemote: a warranty contract.
package psdi.app.contract.warranty;

import psdi.mbo.MboRemote;

public interface WarrantyViewRemote extends MboRemote
{
}
