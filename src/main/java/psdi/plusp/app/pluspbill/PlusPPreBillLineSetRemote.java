/*
 * Remote interface for the pre-bill line set, adding no methods.
 */
package psdi.plusp.app.pluspbill;

public interface PlusPPreBillLineSetRemote extends PlusPBillLineSetRemote
{

}
