/*
 * Remote interface for pre-bill lines, adding nothing to bill lines.
 */
package psdi.plusp.app.pluspbill;

public interface PlusPPreBillLineRemote extends PlusPBillLineRemote
{

}
