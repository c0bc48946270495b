// Stand-in for the host server's psdi.app.po.virtual.ReceiptInputSetRemote.
package psdi.app.po.virtual;

import psdi.mbo.MboSetRemote;

public interface ReceiptInputSetRemote extends MboSetRemote
{
}
