/*
 * Remote interface for pre-bill batches, adding nothing to bill batches.
 */
package psdi.plusp.app.pluspbill;

public interface PlusPPreBillBatchRemote extends PlusPBillBatchRemote
{

}
