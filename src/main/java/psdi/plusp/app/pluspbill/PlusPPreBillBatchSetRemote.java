/*
 * Remote interface for the pre-bill batch set, adding no methods.
 */
package psdi.plusp.app.pluspbill;

public interface PlusPPreBillBatchSetRemote extends PlusPBillBatchSetRemote
{

}
